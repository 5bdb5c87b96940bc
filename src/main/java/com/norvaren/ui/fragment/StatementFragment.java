/*
 * Lets the user pick a date range on a calendar, loads the matching transactions (for one user
 * passed in the arguments, or for all when none is passed), and writes them into an A4 PDF table
 * with running balances, which is then shared or offered for opening. Control flows from
 * initializeComponent to initview, which wires the calendar and creates the repository. Each
 * button sets sharepdf and calls generatePdf, which observes a repository query with listObserver.
 * A non-empty result reaches reformaData, which writes the file and, after a short timer, hands
 * its Uri to sendPdf or showPdfSavedDialog. The fields datefrom, dateto, selected, sharepdf and
 * user are shared across these steps.
 */
package com.norvaren.ui.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.kv.ledgeraccountbook.R;
import com.norvaren.app_base.AppBaseFragment;
import com.norvaren.db.trans.TransEntity;
import com.norvaren.db.trans.TransRepository;
import com.norvaren.db.user.UserEntity;
import com.norvaren.main.MyApplication;
import com.norvaren.util.CustomIntent;
import com.norvaren.util.PermissionHandling;
import com.norvaren.util.Utils;
import com.norvaren.util.datetimerangepickerandroid.CalendarPickerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StatementFragment extends AppBaseFragment {
    String TAG = "StatementFragment";
    TextView tvFromDate, tvToDate;
    CalendarPickerView calendarPickerView;
    Button btGenerate,btShare;
    private boolean sharepdf;
    UserEntity user;
    private AppCompatActivity activity;
    // how many ends of the range are picked; the start date is preselected in initview
    private int selected = 1;
    /**
     * Display format used for the two labels, the PDF title, each row's date and the file name,
     * where its slashes are later replaced.
     */
    private DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy",  Locale.ENGLISH);
    /**
     * Date-only format used to build the query bounds in generatePdf.
     */
    DateFormat df_half = new SimpleDateFormat("yyyy-MM-dd",  Locale.ENGLISH);

    /**
     * Returns the current moment moved back one calendar month, keeping the time of day; it
     * becomes the default start of the range.
     */
    private Date getFromDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }

    /**
     * Returns this moment plus one day; it is the default end of the range and also the last date
     * the calendar accepts.
     */
    private Date getToDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        return calendar.getTime();
    }


    /**
     * These initializers run at construction, so before any user choice the range is one month ago
     * to tomorrow.
     */
    private Date datefrom = getFromDate(), dateto = getToDate();
    private String date_start, date_end;


    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_statement;
    }

    @Override
    public void initializeComponent() {

        // The user argument is optional; when it is null the statement covers everyone, which
        // changes the query, the file name and the Name column.
        if (getArguments() != null) {
            user = (UserEntity) getArguments().getSerializable("user");
            Log.d(TAG, new Gson().toJson(user));
        } else {
            Log.d(TAG, "getArguments null");
        }
        tvFromDate = getView().findViewById(R.id.tvFromDate);
        tvToDate = getView().findViewById(R.id.tvToDate);
        calendarPickerView = getView().findViewById(R.id.calendar_view);
        btGenerate = getView().findViewById(R.id.btGenerate);
        btShare = getView().findViewById(R.id.btShare);
        // Each button records sharepdf first because the flag is only read much later, in the
        // timer after the asynchronous query and PDF writing finish; generation starts only when
        // the permission check returns true.
        btGenerate.setOnClickListener(view -> {
            sharepdf = false;
            if (PermissionHandling.checkPermissionWithDialog(activity, PERMISSIONS)) {
                generatePdf();
            }
        });
        btShare.setOnClickListener(view -> {
            sharepdf = true;
            if (PermissionHandling.checkPermissionWithDialog(activity, PERMISSIONS)) {
                generatePdf();
            }
        });
        initview();
    }

    public void initview() {
        // activity and transRepository are assigned here, so generatePdf and listObserver depend
        // on initview having run before any button is pressed.
        activity = (AppCompatActivity) getActivity();

        setHeaderTitle(getString(R.string.generate_statement));


        transRepository = new TransRepository(activity);
        Calendar prevYear = Calendar.getInstance();
        prevYear.add(Calendar.YEAR, -1);
        Log.d(TAG, "init " + prevYear.getTime() + "   " + dateto);

        // The calendar spans from one year back to dateto, in range mode, so the user picks a
        // start and an end.
        calendarPickerView.init(prevYear.getTime(), dateto)
                .inMode(CalendarPickerView.SelectionMode.RANGE);


        calendarPickerView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                Log.d(TAG, "onDateSelected " + date + "   " + selected);
                // selected counts the chosen ends: at 0 the tap sets the start, at 1 it sets the
                // end and shows both buttons, and higher values change nothing. Starting from 1,
                // the first tap stores dateto and reveals the buttons, and selected becomes 2.
                if (selected == 0) {
                    datefrom = date;
                    tvFromDate.setText(dateFormat.format(datefrom));

                } else if (selected == 1) {
                    dateto = date;
                    tvToDate.setText(dateFormat.format(dateto));
                    btGenerate.setVisibility(View.VISIBLE);
                    btShare.setVisibility(View.VISIBLE);
                }
                selected++;
            }

            @Override
            public void onDateUnselected(Date date) {
                Log.d(TAG, "onDateUnselected " + date + "  " + selected);
                // Any unselection hides both buttons; dropping to 0 clears both dates and labels,
                // while any other count clears only the end label and leaves dateto holding its
                // old value.
                selected--;
                btGenerate.setVisibility(View.GONE);
                btShare.setVisibility(View.GONE);

                if (selected == 0) {
                    datefrom = null;
                    dateto = null;
                    tvFromDate.setText("");
                    tvToDate.setText("");
                } else {
                    tvToDate.setText("");
                }
            }
        });

        // Marks the default start on the calendar and fills its label, matching selected starting
        // at 1.
        calendarPickerView.selectDate(datefrom);
        tvFromDate.setText(dateFormat.format(datefrom));


    }

    private void generatePdf() {
        // The bounds cover whole days: the start gets " 00:00:00" and the end " 23:59:59", so
        // transactions anywhere on the end day are included.
        date_start = df_half.format(datefrom) + " 00:00:00";
        date_end = df_half.format(dateto) + " 23:59:59";
        Log.d(TAG, date_start + " " + date_end);
        // Without a user the query covers all transactions; with one it is filtered by the user's
        // id. Both results are observed with this fragment as lifecycle owner and share
        // listObserver.
        if (user == null)
            transRepository.getStatement(date_start, date_end).observe(this, listObserver);
        else {
            transRepository.getStatementOfClient(date_start, date_end, user.getId()).observe(this, listObserver);
        }


    }

    private final Observer<List<TransEntity>> listObserver = new Observer<List<TransEntity>>() {
        @Override
        public void onChanged(List<TransEntity> entities) {
            // Results are ignored while activity is null; a null or empty list only shows the
            // no-data toast, so no PDF is written.
            if (activity != null) {
                if (entities != null && entities.size() > 0) {
                    Log.d(TAG, "" + new Gson().toJson(entities));
                    reformaData(entities);
                } else {
                    Utils.showToast(activity, activity.getString(R.string.do_data_found_for_selected_date));
                }
            }
        }

    };


    /**
     * Read once when the fragment is constructed; true drops the four gold and silver columns,
     * giving a 5-column table instead of 9.
     */
    boolean metal_hide = MyApplication.getPrefManager().getBoolean("fine_hide");

    /**
     * Builds the PDF synchronously with a progress dialog showing, then defers opening or sharing
     * to the timer below, which also dismisses the dialog.
     */
    private void reformaData(List<TransEntity> entities) {
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage("Loading...");
        progress.show();

        try {
            // iText margins are given as left, right, top, bottom: 15 points at the sides and 5 at
            // the top and bottom.
            Document doc = new Document(PageSize.A4, 15f, 15f, 5f, 5f);
            String path = Environment.getExternalStorageDirectory() + File.separator + "KhataHisabBook";

            File dir = new File(path);
            // mkdir creates only this last folder level, under the external storage root.
            if (!dir.exists())
                dir.mkdir();
            // The file name starts with the user's id and full name, or with "All " when there is
            // no user.
            String fname = user!=null? user.getId() + " " + user.getFname() + " " + user.getLname() + " "  : "All ";

            // Slashes from the dd/MM/yyyy labels are replaced by dashes because a slash would act
            // as a path separator; a range with the same labels and prefix reuses the name, and
            // FileOutputStream overwrites the earlier file.
            File pdfFile = new File(dir, (fname + tvFromDate.getText().toString() + " to  " + tvToDate.getText().toString()).replaceAll("/", "-") + ".pdf");
            PdfWriter.getInstance(doc, new FileOutputStream(pdfFile)).setPageEvent(new PdfPageEventHelper());
            doc.open();

            // The logo drawable is re-encoded as PNG bytes because iText's Image is built from a
            // byte array here.
            Bitmap bitmap = ((BitmapDrawable) getActivity().getResources().getDrawable(R.drawable.logo_statement)).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image image = Image.getInstance(stream.toByteArray());
            doc.add(image);


            // The period in the title comes from the on-screen labels, so it shows exactly what
            // the user saw.
            String title = "Khata Hisab Book" + " \n " + "Statement of Transaction in " + "Khata Hisab Book" + " for the period " + tvFromDate.getText().toString() + " to  " + tvToDate.getText().toString() + "\n\n";

            Paragraph para = new Paragraph(title);
            para.setAlignment(Element.ALIGN_LEFT);
            para.setFont(new Font(Font.FontFamily.COURIER));
            doc.addTitle("Khata Hisab Book");
            doc.add(para);

            // The column count must equal the cells added per row: 9 is NO, DATE, Name, GOLD, GOLD
            // BAL, SILVER, SILVER BAL, AMOUNT and BALANCE, while 5 keeps only NO, DATE, Name,
            // AMOUNT and BALANCE. Relative widths are set only for 9 columns; the 5-column table
            // uses equal widths.
            PdfPTable table = null;
            if (!metal_hide) {
                table = new PdfPTable(9);
                table.setWidths(new float[]{0.9f, 2.4f, 2.5f, 1.6f, 2.4f, 1.8f, 2.5f, 1.8f, 2.3f});
            } else {
                table = new PdfPTable(5);
            }
            table.setTotalWidth(PageSize.A4.getWidth());
            table.setLockedWidth(true);

            PdfPCell cellNo = new PdfPCell(new Phrase("NO"));
            cellNo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellNo.setBackgroundColor(BaseColor.LIGHT_GRAY);
            table.addCell(cellNo);

            PdfPCell celldate = new PdfPCell(new Phrase("DATE"));
            celldate.setBackgroundColor(BaseColor.LIGHT_GRAY);
            table.addCell(celldate);
            PdfPCell cellName = new PdfPCell(new Phrase("Name"));
            cellName.setBackgroundColor(BaseColor.LIGHT_GRAY);
            table.addCell(cellName);

            if (!metal_hide) {

                PdfPCell cellGold = new PdfPCell(new Phrase("GOLD"));
                cellGold.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cellGold.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table.addCell(cellGold);
                PdfPCell cellgoldbal = new PdfPCell(new Phrase("GOLD BAL"));
                cellgoldbal.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cellgoldbal.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table.addCell(cellgoldbal);

                PdfPCell cellSil = new PdfPCell(new Phrase("SILVER"));
                cellSil.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cellSil.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table.addCell(cellSil);

                PdfPCell cellsilvbal = new PdfPCell(new Phrase("SILVER BAL"));
                cellsilvbal.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cellsilvbal.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table.addCell(cellsilvbal);
            }
            PdfPCell cellAmt = new PdfPCell(new Phrase("AMOUNT"));
            cellAmt.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cellAmt.setBackgroundColor(BaseColor.LIGHT_GRAY);
            table.addCell(cellAmt);

            PdfPCell cellbal = new PdfPCell(new Phrase("BALANCE"));
            cellbal.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cellbal.setBackgroundColor(BaseColor.LIGHT_GRAY);
            table.addCell(cellbal);


            // Running totals start at zero for each PDF; the metal totals are floats and the
            // amount total is an int.
            int sr_no = 1;
            float gold_value = 0;
            float silvervalue = 0;
            int amount_value = 0;

            for (TransEntity entity : entities) {

                PdfPCell cellNumber = new PdfPCell(new Phrase(sr_no + ""));
                cellNumber.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(cellNumber);
                sr_no++;
                PdfPCell celld = new PdfPCell(new Phrase(dateFormat.format(entity.getCreated_at())));
                table.addCell(celld);

                // With a user, every row shows that user's name instead of the transaction's
                // stored name.
                String name = entity.getName();
                if (user != null) {
                    name = user.getFname() + " " + user.getLname();
                }
                PdfPCell cellClientName = new PdfPCell(new Phrase(name));
                table.addCell(cellClientName);

                if (!metal_hide) {
                    String gold = "0";
                    // Credit is checked first, so a row with both a credit and a debit counts only
                    // the credit. Rows with a credit of 2 and then a debit of 0.5 show "+2" with
                    // balance 2.0, then "-0.5" with balance 1.5.
                    if (entity.getCredit_fine_gold() != 0) {
                        gold_value += entity.getCredit_fine_gold();
                        gold = "+" + entity.getCredit_fine_gold();
                    } else if (entity.getDebit_fine_gold() != 0) {
                        gold_value -= entity.getDebit_fine_gold();
                        gold = "-" + entity.getDebit_fine_gold();
                    }
                    PdfPCell cellgold = new PdfPCell(new Phrase(gold));
                    cellgold.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    cellgold.setBackgroundColor(new BaseColor(255, 255, 121));
                    table.addCell(cellgold);
                    PdfPCell cellgoldbal = new PdfPCell(new Phrase(gold_value + ""));
                    cellgoldbal.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    cellgoldbal.setBackgroundColor(new BaseColor(255, 255, 0));
                    table.addCell(cellgoldbal);

                    String silver = "0";
                    if (entity.getCredit_fine_silver() != 0) {
                        silvervalue += entity.getCredit_fine_silver();
                        silver = "+" + entity.getCredit_fine_silver();
                    } else if (entity.getDebit_fine_silver() != 0) {
                        silvervalue -= entity.getDebit_fine_silver();
                        silver = "-" + entity.getDebit_fine_silver();
                    }
                    PdfPCell cellSilver = new PdfPCell(new Phrase(silver));
                    cellSilver.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    cellSilver.setBackgroundColor(new BaseColor(255 - 15, 255 - 15, 255 - 15));
                    table.addCell(cellSilver);
                    PdfPCell cellsilvbal = new PdfPCell(new Phrase(silvervalue + ""));
                    cellsilvbal.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    cellsilvbal.setBackgroundColor(new BaseColor(255 - 25, 255 - 25, 255 - 25));
                    table.addCell(cellsilvbal);

                }

                // Same credit-first rule for money: a credit of 100 then a debit of 40 show "+100"
                // with balance 100, then "-40" with balance 60; a row with neither shows "0" and
                // keeps the balance.
                String amt = "0";
                if (entity.getCredit_amt() != 0) {
                    amount_value += entity.getCredit_amt();
                    amt = "+" + entity.getCredit_amt();
                } else if (entity.getDebit_amt() != 0) {
                    amount_value -= entity.getDebit_amt();
                    amt = "-" + entity.getDebit_amt();
                }

                PdfPCell cellamt = new PdfPCell(new Phrase(amt));
                cellamt.setBackgroundColor(new BaseColor(221, 236, 213));
                cellamt.setHorizontalAlignment(Element.ALIGN_RIGHT);
                table.addCell(cellamt);

                // Two trailing spaces pad the right-aligned balance away from the cell border.
                PdfPCell cellbalance = new PdfPCell(new Phrase(amount_value + "  "));
                cellbalance.setBackgroundColor(new BaseColor(221 - 37, 236 - 20, 213 - 48));
                cellbalance.setHorizontalAlignment(Element.ALIGN_RIGHT);
                table.addCell(cellbalance);
            }
            // The table is added only after every row is built; closing the document finishes
            // writing the file.
            doc.add(table);
            // close the document
            doc.close();
            // A single 500 ms countdown serves as a one-shot delay; onTick is left empty and only
            // onFinish does work.
            CountDownTimer timer = new CountDownTimer(500, 500) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // The authority passed to FileProvider must match a provider declared in the
                    // manifest, or getUriForFile throws.
                    Uri pdfUri = FileProvider.getUriForFile(getActivity(), "com.kv.ledgeraccountbook.provider"
                            , pdfFile);

                    if (sharepdf) {
                        sendPdf(pdfUri);
                    } else {
                        showPdfSavedDialog(pdfUri);
                    }

                    progress.dismiss();
                }
            };
            timer.start();


        } catch (Exception e) {
            // Any failure while writing cancels the progress dialog and shows a generic toast, so
            // neither the share nor the saved dialog appears; a partly written file may remain.
            e.printStackTrace();
            progress.cancel();
            Utils.showToast(activity, "Something went wrong");
        }
    }

    /**
     * Sends the PDF through the system chooser with the app name as subject and a promotional line
     * as text.
     */
    private void sendPdf(Uri uri) {


        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(com.kv.mylibrary.R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, "Manage your Khata - Get \n App @ https://play.google.com/store/apps/details?id=com.kv.ledgeraccountbook");

        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // The second setType replaces the first, so the intent carries the PDF type alongside the
        // stream.
        share.setType("application/pdf");
        startActivity(Intent.createChooser(share, "Share"));
    }

    /**
     * Offers two choices for the saved file: the positive button opens it with
     * CustomIntent.openPdf and the negative button shares it through sendPdf; the dialog can also
     * be dismissed.
     */
    public void showPdfSavedDialog(Uri uri) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(activity.getString(R.string.share_statement_details));
        alertDialogBuilder
                .setMessage(activity.getString(R.string.your_statement_pdf_have_been_saved_in))
                .setCancelable(true)
                .setPositiveButton(activity.getString(R.string.open), (dialog, id) -> {

                    CustomIntent.openPdf(activity, uri);

                })
                .setNegativeButton(activity.getString(R.string.share), (dialog, id) -> {
                    sendPdf(uri);
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Both storage permissions are checked before every generation; this field is initialized at
     * construction, before the click listeners can use it.
     */
    private String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Created in initview; generatePdf fails if called before that.
     */
    private TransRepository transRepository;
}
