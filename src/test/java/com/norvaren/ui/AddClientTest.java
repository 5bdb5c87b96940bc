package com.norvaren.ui;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.kv.ledgeraccountbook.R;
import com.norvaren.AppTest;

import org.junit.Test;

public class AddClientTest extends AppTest {

    @Test
    public void addedClientShowsOnHome() {
        startHome(false);
        RecyclerView grid = view(R.id.rv_client);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        assertEquals(R.id.addClientFragment, nav().getCurrentDestination().getId());
        type(R.id.et_fname, "Ramesh");
        type(R.id.et_lname, "Patel");
        type(R.id.et_mobile, "9876543210");
        click(R.id.bt_submit);
        waitFor(() -> nav().getCurrentDestination().getId() == R.id.homeFragment);
        RecyclerView homeGrid = view(R.id.rv_client);
        waitFor(() -> homeGrid.getAdapter().getItemCount() == 2);
    }
}
