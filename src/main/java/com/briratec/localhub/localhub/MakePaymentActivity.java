/*
 * Lets a member choose a dues period, fetch the matching invoice lines from the local's server,
 * see an itemized total and then pay it by card. onCreate reads the comma-separated period options
 * from shared preferences and starts a first request with period "0". When that answer comes back,
 * onPostExecute fills the spinner and clears pageJustLoaded. After that, each Payment Details tap
 * sends the selected period, and onPostExecute sums the returned amounts into total and writes the
 * breakdown. Make Payment passes total, the last invoice id and the credentials to
 * CreditCardActivity, and this activity finishes when that one returns.
 */
package com.briratec.localhub.localhub;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.briratec.localhub.localhub.model.Invoice;
import com.briratec.localhub.localhub.parser.JSONParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//This is the class for making payments for dues.
public class MakePaymentActivity extends AppCompatActivity {
    Spinner option_spinner;
    String unions_dues, unions_dues_option;
    Button PaymentDetailButton,MakePaymentButton;
    TextView Description;
    /**
     * Spinner position behind the last Payment Details request; it is only set for positions above
     * 0, so subtracting 1 gives an index into separated_unition_dues.
     */
    int selectedSpinnerPosition = 0;
    /**
     * separated_unition_dues holds the raw period values sent to the server;
     * separated_unition_dues_edited holds the spinner labels, which have a prompt at index 0, so
     * label i matches value i-1.
     */
    ArrayList<String> separated_unition_dues,separated_unition_dues_edited;
    AlertDialog alertDialog01,alertDialog05;
    String retrieved_local_number,retrieved_user_card_number,retrieved_user_password;
    /**
     * Running sum of the amounts in the latest invoice answer, rounded to cents, and sent as the
     * payment total.
     */
    double total = 0;
    List<Invoice> invoiceList;
    /**
     * Id of the last invoice in the most recent answer, passed on with the payment.
     */
    String invoice_id;
    /**
     * True until the first invoice answer has filled the spinner; while true, onPostExecute builds
     * the spinner instead of a payment breakdown.
     */
    Boolean pageJustLoaded = true;

    /**
     * Request code for CreditCardActivity; onActivityResult ignores it and finishes on any result.
     */
    static final int RESULT_MESSAGE_ID = 4467;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_payment);

        //make portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.PREF_FILE), Context.MODE_PRIVATE);
        unions_dues = sharedPreferences.getString(getString(R.string.UNION_DUES), "");
        unions_dues_option = sharedPreferences.getString(getString(R.string.UNION_DUES_OPTION), "");
        // Splitting gives one entry per comma-separated value, e.g. "3,6,12" gives [3, 6, 12]; an
        // empty preference still gives one empty entry.
        separated_unition_dues = new ArrayList<String>(Arrays.asList(unions_dues_option.split(",")));

        final Intent intent = getIntent();
        retrieved_local_number = intent.getStringExtra("LocalNumber");
        retrieved_user_card_number = intent.getStringExtra("CardNumber");
        retrieved_user_password = intent.getStringExtra("Password");

        option_spinner = (Spinner) findViewById(R.id.option_spinner);
        PaymentDetailButton = (Button)findViewById(R.id.PaymentDetailsButton);
        MakePaymentButton = (Button)findViewById(R.id.MakePaymentButton);
        Description = (TextView)findViewById(R.id.descriptionTextView);

        //change language
        PaymentDetailButton.setText(Language.referral_PaymentDetails);
        // Both buttons stay hidden until a period is chosen and its details have been requested.
        PaymentDetailButton.setVisibility(View.INVISIBLE);
        MakePaymentButton.setText(Language.referral_MakeApayment);
        MakePaymentButton.setVisibility(View.INVISIBLE);

        separated_unition_dues_edited = new ArrayList<String>();
        separated_unition_dues_edited.add(Language.referral_PleaseSelectThePaymentPeriod);
        //add "pay for" string in front of month
        for(String month:separated_unition_dues)
        {
            String new_month = Language.referral_PayFor+" "+month +" "+Language.referral_Months;
            separated_unition_dues_edited.add(new_month);
        }

        // The first request sends "0" as the period, which also reports whether other payments
        // exist; the spinner is filled in onPostExecute once that answer arrives.
        if(pageJustLoaded){
            //check if we have other payments and check if there is any error or other payment info has been found
            requestInvoice("https://payments.example/union" + retrieved_local_number + "/api.php/get/invoice", retrieved_user_card_number,retrieved_user_password,"0");
        }
        else {
            ArrayAdapter<String> adapter01 = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, separated_unition_dues_edited);
            option_spinner.setAdapter(adapter01);

            //set listener for this spinner
            option_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    //initialize total amount every time selecting a value on spinner
                    total = 0;
                    if (position == 0) {
                        PaymentDetailButton.setVisibility(View.INVISIBLE);
                        //put step 1 instructions on this textview
                        Description.setText(Language.referral_FirstClickThePaymentDetails);
                        MakePaymentButton.setVisibility(View.INVISIBLE);

                    } else {
                        // Position 0 is the prompt, so it never overwrites the stored position,
                        // and it also hides Payment Details so the stale position cannot be sent.
                        selectedSpinnerPosition = position;
                        MakePaymentButton.setVisibility(View.INVISIBLE);
                        PaymentDetailButton.setVisibility(View.VISIBLE);
                        //put step1 instructions on this textview
                        Description.setText(Language.referral_ThenClickThePaymentDetails);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    Toast.makeText(MakePaymentActivity.this, Language.referral_PleaseSelectThePaymentPeriod, Toast.LENGTH_SHORT).show();
                }
            });
        }

        PaymentDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onPostExecute adds each invoice amount onto total, so it is cleared before every
                // request, and again as each answer arrives, to avoid summing twice.
                total = 0;
                // Make Payment is shown before the answer arrives; onPostExecute hides it again if
                // building the breakdown fails or no result comes back.
                MakePaymentButton.setVisibility(View.VISIBLE);
                // The label index minus one picks the period value, e.g. position 2 with options
                // 3,6,12 sends "6"; the added "other payments" entry maps to the "0" appended to
                // the list on first load.
                requestInvoice("https://payments.example/union"+retrieved_local_number+"/api.php/get/invoice",retrieved_user_card_number,retrieved_user_password,separated_unition_dues.get(selectedSpinnerPosition-1));
            }
        });

        MakePaymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //make a payment using credit card.

                Intent intent = new Intent(getApplicationContext(),CreditCardActivity.class);
                intent.putExtra("LocalNumber",retrieved_local_number);
                intent.putExtra("CardNumber",retrieved_user_card_number);
                intent.putExtra("Password",retrieved_user_password);
                intent.putExtra("Total",String.valueOf(total));
                intent.putExtra("InvoiceID",invoice_id);
                // Credentials are passed on unchanged, and total is sent as its decimal string,
                // e.g. 40.23 gives "40.23".
                startActivityForResult(intent, RESULT_MESSAGE_ID);
            }
        });

    }

    //method to request the invoice details
    private void requestInvoice(String uri,String UserIBEWCardNumber, String UserPassword,String SelectedItem){
        GettingInvoiceTask getPaymentsDataTask = new GettingInvoiceTask();
        // Runs on the shared thread pool, so several requests can be in flight at once; the
        // parameters go in the order doInBackground reads them: address, card number, password,
        // period, method.
        getPaymentsDataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri,UserIBEWCardNumber,UserPassword,SelectedItem,"POST");
    }

    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent intent) {
        // Any result, including cancellation, closes this screen and returns to the one that
        // opened it.
        finish();

    }

    //asyncTask for getting the invoices from the server
    private class GettingInvoiceTask extends AsyncTask<String,String,List<Invoice>>{
        // Each request dismisses the dialog it showed, even when a second tap started another.
        AlertDialog progressDialog;

        @Override
        protected void onPreExecute() {
            // Shown for the length of the request and dismissed in onPostExecute.
            AlertDialog.Builder alterDialogBuilder = new AlertDialog.Builder(MakePaymentActivity.this);
            alterDialogBuilder.setTitle(Language.referral_Processing);
            alterDialogBuilder.setMessage(Language.referral_PleaseWait);

            // alertDialog01 always points to the newest request's dialog, while progressDialog
            // keeps this task's own.
            progressDialog = alertDialog01 =  alterDialogBuilder.create();
            alertDialog01.show();
        }


        @Override
        protected List<Invoice> doInBackground(String... params) {
            // Stays null when the server call returns null, which sends onPostExecute to its
            // fallback branch.
            List<Invoice> list = null;

            // Period "0" is both the first-load call and the call for other payments; only this
            // branch records in paymentVariables whether any exist.
            if(params[3].equals("0")){
                //we are getting all the other information of this member probably fixed and needed fees for this member
                String resultTmp = HttpManager.getPostData_GetInvoice(params[0],params[1],params[2],params[3],params[4]);

                if (resultTmp != null) {
                    invoiceList = JSONParser.InvoiceInformationParseProcess(resultTmp,params[3]);
                    if(invoiceList.size() == 0 && params[3].equals("0")){
                        // 1 marks that there are no other payments and 2 that at least one exists;
                        // onPostExecute chooses how to build the spinner from this value.
                        paymentVariables.otherPaymentsExist = 1;
                    }
                    else if(invoiceList.size() != 0 && params[3].equals("0")){
                        paymentVariables.otherPaymentsExist = 2;
                    }
                    list = invoiceList;
                }
            }
            else {
                //we are getting only other payment information
                String resultTmp = HttpManager.getPostData_GetInvoice(params[0],params[1],params[2],params[3],params[4]);

                if (resultTmp != null) {
                    // The result is also kept in the shared invoiceList field, written here on the
                    // background thread.
                    invoiceList = JSONParser.InvoiceInformationParseProcess(resultTmp,params[3]);
                    list = invoiceList;
                }
            }

            return list;
        }

        @Override
        protected void onPostExecute(List<Invoice> invoices) {
            // Each task dismisses only the dialog it created itself.
            progressDialog.dismiss();
            // After the first load a non-null list becomes the breakdown, and an empty list shows
            // a total of 0.0; first-load answers and null results go to the else branch.
            if(invoices != null && !pageJustLoaded) {
                try {
                    StringBuilder description = new StringBuilder();
                    total = 0;

                    // Invoices with an unknown charge code still add to total but get no line in
                    // the text.
                    for (Invoice i : invoices) {

                        //Go through the values that we got from the server and build the description text

                        // Kept to whole cents, e.g. 15.23 and 25.00 give 40.23, not 40.230000000000004.
                        total = Math.round((total + Double.parseDouble(i.amount)) * 100) / 100.0;
                        // Overwritten on each pass, so the last invoice's id is the one sent with
                        // the payment.
                        invoice_id = i.invoice_id;

                        // A null charge code throws NullPointerException from the switch, as does
                        // a null amount in parseDouble, and both are caught below.
                        switch (i.charge_code) {
                            case "D":
                                //Union Dues
                                description.append(Language.referral_UnionDues+"\t\t\t$" + i.amount + "\n");
                                break;
                            case "W":
                                //Working Assessments
                                description.append(Language.referral_WorkingAssessments+"\t\t\t$" + i.amount + "\n");
                                break;
                            case "I":
                                //Initiation Fees
                                description.append(Language.referral_InitiationFee+"\t\t\t$" + i.amount + "\n");
                                break;
                            case "DF":
                                //Difference in Fees
                                description.append(Language.referral_DifferenceInFee+"\t\t\t("+i.comment+")\t\t\t$" + i.amount + "\n");
                                break;
                            case "DD":
                                //Difference in Dues
                                description.append("Difference in Dues"+"\t\t\t("+i.comment+")\t\t\t$" + i.amount + "\n");
                                break;
                            case "R":
                                //Reinstatement Fees
                                description.append(Language.referral_ReinstatementFee+"\t\t\t$" + i.amount + "\n");
                                break;
                            case "L":
                                //Late Fees
                                description.append(Language.referral_LateFee+"\t\t\t$" + i.amount + "\n");
                                break;
                            case "O":
                                //Other Fees
                                description.append("Other Fee"+"\t\t\t("+i.comment+")\t\t\t$" + i.amount + "\n");
                                break;
                            default:
                                break;
                        }
                    }

                    // The total is shown as a double without a currency sign, e.g. 40.0 for a
                    // 40-dollar sum.
                    description.append(Language.referral_Total+"\t\t\t" + total + "\n");
                    description.append("\n\n\n" + Language.referral_PleaseClickTheMakeThePaymentButton);

                    Description.setText(description);
                }
                catch (NullPointerException e){
                    e.printStackTrace();
                    // No payment can start from a partial total.
                    MakePaymentButton.setVisibility(View.INVISIBLE);
                    //Show Dialog to report the failure
                    AlertDialog.Builder alertDialogBuilder01 = new AlertDialog.Builder(MakePaymentActivity.this);
                    alertDialogBuilder01.setTitle(Language.referral_Failure);
                    alertDialogBuilder01.setMessage("");

                    alertDialogBuilder01.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(getApplicationContext(),Language.referral_PleaseTryLater,Toast.LENGTH_LONG).show();
                        }
                    });

                    // create alert dialog
                    AlertDialog alertDialog = alertDialogBuilder01.create();
                    // show it
                    alertDialog.show();

                }
            }
            else {
                // First load with other payments: the spinner gains a last entry for them, and
                // separated_unition_dues gains "0" so that entry sends the other-payments period.
                if(paymentVariables.otherPaymentsExist == 2 && pageJustLoaded){
                    if(paymentVariables.otherPaymentsExist == 2)
                        separated_unition_dues_edited.add("Pay for other payment(s)");

                    ArrayAdapter<String> adapter01 = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, separated_unition_dues_edited);
                    option_spinner.setAdapter(adapter01);

                    //set listener for this spinner
                    option_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                            //initialize total amount every time selecting a value on spinner
                            total = 0;
                            if (position == 0) {
                                PaymentDetailButton.setVisibility(View.INVISIBLE);
                                //put step 1 instructions on this textview
                                Description.setText(Language.referral_FirstClickThePaymentDetails);
                                MakePaymentButton.setVisibility(View.INVISIBLE);

                            } else {
                                selectedSpinnerPosition = position;
                                MakePaymentButton.setVisibility(View.INVISIBLE);
                                PaymentDetailButton.setVisibility(View.VISIBLE);
                                //put step1 instructions on this textview
                                Description.setText(Language.referral_ThenClickThePaymentDetails);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                            Toast.makeText(MakePaymentActivity.this, Language.referral_PleaseSelectThePaymentPeriod, Toast.LENGTH_SHORT).show();

                        }
                    });

                    // From here on, non-null answers build the breakdown text instead of the
                    // spinner.
                    pageJustLoaded = false;
                    // Keeps the value list aligned with the labels, e.g. options 3,6,12 give
                    // labels prompt,3,6,12,other at positions 0 to 4, and position 4 maps to index
                    // 3, "0".
                    separated_unition_dues.add("0");

                    //Give a hint to user on first load

                    MakePaymentActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Avoids showing the tip on an activity that is already closing.
                            if(!isFinishing()){
                                new AlertDialog.Builder(MakePaymentActivity.this).setTitle("Tip").setMessage("To save transaction charges you can combine any of the other payment charges with either the 3,6,or 12 month dues payments.").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // Pressing OK selects the last entry, the other-payments
                                        // one, which runs onItemSelected and reveals Payment
                                        // Details.
                                        int numberOfItemInSpinner = option_spinner.getAdapter().getCount();
                                        option_spinner.setSelection(numberOfItemInSpinner - 1);
                                    }
                                }).show();
                            }
                        }
                    });
                }
                else if(paymentVariables.otherPaymentsExist == 1 && pageJustLoaded){
                    //Populate only the non-other payment fees
                    ArrayAdapter<String> adapter01 = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, separated_unition_dues_edited);
                    option_spinner.setAdapter(adapter01);

                    //set listener for this spinner
                    option_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                            //initialize total amount every time selecting a value on spinner
                            total = 0;
                            if (position == 0) {
                                PaymentDetailButton.setVisibility(View.INVISIBLE);
                                //put step 1 instructions on this textview
                                Description.setText(Language.referral_FirstClickThePaymentDetails);
                                MakePaymentButton.setVisibility(View.INVISIBLE);

                            } else {
                                selectedSpinnerPosition = position;
                                MakePaymentButton.setVisibility(View.INVISIBLE);
                                PaymentDetailButton.setVisibility(View.VISIBLE);
                                //put step1 instructions on this textview
                                Description.setText(Language.referral_ThenClickThePaymentDetails);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                            Toast.makeText(MakePaymentActivity.this, Language.referral_PleaseSelectThePaymentPeriod, Toast.LENGTH_SHORT).show();
                        }
                    });

                    pageJustLoaded = false;
                }
                else{
                    // Reached when a later request returns null, or when the first answer gave no
                    // usable paymentVariables value; both buttons are hidden so no payment can
                    // start.
                    PaymentDetailButton.setVisibility(View.INVISIBLE);
                    //show the records problem on this textview
                    Description.setText(Language.referral_ThereIsAProblemWithYourRecordsPleaseCallYourLocal);
                    MakePaymentButton.setVisibility(View.INVISIBLE);

                    Toast.makeText(getApplicationContext(), Language.referral_ThereIsAProblemWithYourRecordsPleaseCallYourLocal,Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
