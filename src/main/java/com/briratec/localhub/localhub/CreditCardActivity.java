/*
 * Collects card details for paying one invoice, turns them into a payment token, and posts that
 * token with the invoice to the local's payments API. Submitting from the menu starts
 * GettingTokenTask. When it returns a token, its onPostExecute starts SendingTokenToServerTask,
 * whose onPostExecute reports the outcome, updates the remembered-card preferences and finishes
 * with RESULT_MESSAGE_ID. Both tasks share alertDialog01: the first opens the wait dialog and the
 * second dismisses it, so the dialog stays up across both requests. The caller's local number,
 * member credentials, invoice and total arrive as intent extras in onCreate and are reused by both
 * requests.
 */
package com.briratec.localhub.localhub;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.briratec.localhub.localhub.model.TokenPayment;
import com.briratec.localhub.localhub.parser.JSONParser;

public class CreditCardActivity extends AppCompatActivity {

    EditText creditCardNumber;
    EditText cardHolderName;
    EditText expiryDate;
    EditText cvd;
    CheckBox rememberCard;
    AlertDialog alertDialog01;
    AlertDialog alertDialog02;
    TokenPayment myToken;
    /**
     * Holds the expiry text split on "/", so "12/25" gives month "12" and year "25"; it is
     * refilled on each submit.
     */
    String[] separated_expiry_date;

    String month_expiry;
    String year_expiry;

    /**
     * Holds "Yes" or "No" as read from preferences in onCreate; the checkbox listener reads it to
     * decide whether unticking clears the fields.
     */
    String rememberedCardInformation = Language.referral_No;

    String retrieved_local_number;
    String retrieved_user_card_number;
    String retrieved_user_password;
    String retrieved_invoice_id;
    String retrieved_total;

    /**
     * Result code passed to setResult on every ending of the payment request, success or failure,
     * so the code alone does not tell the caller which happened.
     */
    static final int RESULT_MESSAGE_ID = 4467;
    TextView _total;

    TextView creditCardlabel;
    TextView EXPDateLabel;
    TextView securityCodeLabel;
    TextView cardHolderlabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The local number builds the payments URL, the card number and password go with both
        // requests, the invoice ID goes with the token, and the total is only displayed.
        retrieved_local_number = getIntent().getStringExtra("LocalNumber");
        retrieved_user_card_number = getIntent().getStringExtra("CardNumber");
        retrieved_user_password = getIntent().getStringExtra("Password");
        retrieved_invoice_id = getIntent().getStringExtra("InvoiceID");
        retrieved_total = getIntent().getStringExtra("Total");

        _total = (TextView) findViewById(R.id.total_textView);
        _total.setText(Language.referral_Total + " : $" + retrieved_total);

        creditCardNumber = (EditText) findViewById(R.id.credit_card_number_editText);
        expiryDate = (EditText) findViewById(R.id.expiry_editText);
        cvd = (EditText) findViewById(R.id.security_code_editText);
        cardHolderName = (EditText) findViewById(R.id.card_holder_name_editText);

        rememberCard = (CheckBox) findViewById(R.id.rememberMeCheckBox);
        // Preference keys come from string resources, so the values written by
        // SendingTokenToServerTask are read back under the same keys here.
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.PREF_FILE), Context.MODE_PRIVATE);
        rememberedCardInformation = sharedPreferences.getString(getString(R.string.REMEMBERED_CARD_INFO), "No");
        // Fields are prefilled only when the last successful payment had "Remember me" ticked;
        // otherwise they start empty.
        if (rememberedCardInformation.equals("Yes")) {
            creditCardNumber.setText(sharedPreferences.getString(getString(R.string.USER_CREDIT_CARD_NUMBER), ""));
            cvd.setText(sharedPreferences.getString(getString(R.string.USER_CVD), ""));
            expiryDate.setText(sharedPreferences.getString(getString(R.string.USER_EXPIRY_DATE), ""));
            cardHolderName.setText(sharedPreferences.getString(getString(R.string.USER_CREDIT_CARD_HOLDER_NAME), ""));
        }

        rememberCard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking clears a remembered card shown above; a tick keeps what is typed.
                if (!isChecked && rememberedCardInformation.equals("Yes")) {
                    creditCardNumber.setText("");
                    cvd.setText("");
                    expiryDate.setText("");
                    cardHolderName.setText("");
                }
            }
        });

        // set labels based on language

        creditCardlabel = (TextView) findViewById(R.id.CreditCardLabel);
        creditCardlabel.setText(Language.referral_CreditCardNumber);
        EXPDateLabel = (TextView) findViewById(R.id.ExpDateLabel);
        EXPDateLabel.setText(Language.referral_EXPDate);
        securityCodeLabel = (TextView) findViewById(R.id.SecurityCodeLabel);
        securityCodeLabel.setText(Language.referral_SecurityCodeCVD);
        cardHolderlabel = (TextView) findViewById(R.id.CardHolderNameLabel);
        cardHolderlabel.setText(Language.referral_CardHolderName);
        rememberCard.setText(Language.referral_RememberMe);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The single Submit item gets id Menu.NONE (0), which is the id onOptionsItemSelected
        // tests for.
        menu.add(Menu.NONE, Menu.NONE, Menu.NONE, Language.referral_Submit).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the Submit item has id Menu.NONE; other items, such as the home button, go straight
        // to the superclass.
        if (id==Menu.NONE){
            // Text without a slash yields one element, so the year falls back to an empty string:
            // "1225" gives month "1225" and year "". Empty text splits to one empty element, so
            // index 0 always exists.
            separated_expiry_date = expiryDate.getText().toString().split("/");
            requestToken("https://www.beanstream.com/scripts/tokenization/tokens",
                    retrieved_user_card_number,
                    retrieved_user_password,
                    creditCardNumber.getText().toString(),
                    cvd.getText().toString(),
                    separated_expiry_date[0],
                    separated_expiry_date.length > 1 ? separated_expiry_date[1] : "");
        }
        return super.onOptionsItemSelected(item);
    }
    private void requestToken(String uri, String UserIBEWCardNumber, String UserPassword, String CardNumber, String CVD, String ExpiryMonth, String ExpiryYear){

        // Each submit needs a new task, because an AsyncTask instance can run only once; the
        // thread pool lets it run beside other tasks instead of queueing behind them.
        GettingTokenTask task = new GettingTokenTask();

        // Argument order matters: doInBackground reads these as params[0] to params[7], with
        // "POST" last.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri, UserIBEWCardNumber, UserPassword, CardNumber, CVD, ExpiryMonth, ExpiryYear, "POST");
    }
    private void sendTokenToWebServer(String uri, String UserIBEWCardNumber, String UserPassword, String InvoiceID, String Name, String TokenString){
        SendingTokenToServerTask task = new SendingTokenToServerTask();
        // This order matches params[0] to params[6] in SendingTokenToServerTask.doInBackground,
        // with "POST" last.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri, UserIBEWCardNumber, UserPassword, InvoiceID, Name, TokenString, "POST");
    }

    private class GettingTokenTask extends AsyncTask<String, String, TokenPayment> {
        @Override
        protected void onPreExecute() {
            // On success this wait dialog stays open until SendingTokenToServerTask dismisses it;
            // on failure it is replaced by a failure dialog below.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(CreditCardActivity.this);
            dialogBuilder.setTitle(Language.referral_Processing);
            dialogBuilder.setMessage(Language.referral_PleaseWait);

            alertDialog01 = dialogBuilder.create();
            alertDialog01.show();
        }
        @Override
        protected TokenPayment doInBackground(String... params) {
            String data = HttpManager.getPostData_Token(params[0], params[1], params[2],
                    params[3], params[4], params[5],
                    params[6], params[7]);
            // A null response skips parsing and returns null, which onPostExecute handles through
            // its NullPointerException catch.
            myToken = data == null ? null : JSONParser.TokenParseProcess(data);
            return myToken;
        }

        @Override
        protected void onPostExecute(TokenPayment result) {
            try {
                // A null result or null token throws on the first check and lands in the catch; an
                // empty token takes the else branch.
                if (!result.token.isEmpty() && !result.token.equals("") && !(result.token == null)) {

                    // The local number is spliced into the path, so each local posts to its own
                    // endpoint; the card holder name is read from the field at this moment.
                    sendTokenToWebServer("https://api.service.example/ibew" + retrieved_local_number + "/api.php/post/payments",
                            retrieved_user_card_number,
                            retrieved_user_password,
                            retrieved_invoice_id,
                            cardHolderName.getText().toString(),
                            result.token);
                } else {
                    alertDialog01.dismiss();

                    // Shows the tokenizer's own message when it sent one, otherwise a generic
                    // "unsuccessful" text.
                    if (result.message == null || result.message.isEmpty()){
                        alertDialog01.dismiss();

                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(CreditCardActivity.this);
                        dialogBuilder.setTitle(Language.referral_Failure);
                        dialogBuilder.setMessage(Language.referral_UpdateWasUnsuccessful);

                        dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });

                        // alertDialog01 now points at the failure dialog, which its OK button
                        // closes.
                        alertDialog01 = dialogBuilder.create();
                        alertDialog01.show();
                    }
                    else{
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(CreditCardActivity.this);
                        dialogBuilder.setTitle(Language.referral_Failure);
                        dialogBuilder.setMessage(result.message);

                        dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });

                        alertDialog01 = dialogBuilder.create();
                        alertDialog01.show();
                    }
                }

            } catch (NullPointerException exc) {
                // Reached for a null result, such as no response or an unparsable one; the wait
                // dialog is replaced by a generic failure dialog.
                alertDialog01.dismiss();

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(CreditCardActivity.this);
                dialogBuilder.setTitle(Language.referral_Failure);
                dialogBuilder.setMessage(Language.referral_SomethingUnexpectedHapped);

                dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                alertDialog01 = dialogBuilder.create();
                alertDialog01.show();
            }

        }
    }
    /**
     * Second request: posts the token with the invoice, card holder name and credentials, and
     * returns the server's raw response text.
     */
    private class SendingTokenToServerTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {

        }
        @Override
        protected String doInBackground(String... params) {
            String data = HttpManager.getPostData_sendToServer(params[0], params[1], params[2],
                    params[3], params[4], params[5],
                    params[6]);
            return data;
        }
        @Override
        protected void onPostExecute(String result) {
            // Closes the wait dialog opened by GettingTokenTask before any outcome is shown.
            alertDialog01.dismiss();
            try {
                // Success means the raw response contains the substring success":1; any other text
                // counts as failure, and a null response throws into the catch below.
                if (result.contains("success\":1")) {
                    // When ticked, "Yes" plus the card number, expiry and name are stored for
                    // prefill in onCreate. When unticked, only the flag "No" is written, and
                    // onCreate then ignores any stored values.
                    if (rememberCard.isChecked()) {
                        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.PREF_FILE), Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString(getString(R.string.REMEMBERED_CARD_INFO), String.valueOf("Yes"));
                        editor.putString(getString(R.string.USER_CREDIT_CARD_NUMBER), String.valueOf(creditCardNumber.getText().toString()));
                        // The security code is never kept: the user types it for each payment.
                        editor.remove(getString(R.string.USER_CVD));
                        editor.putString(getString(R.string.USER_EXPIRY_DATE), String.valueOf(expiryDate.getText().toString()));
                        editor.putString(getString(R.string.USER_CREDIT_CARD_HOLDER_NAME), String.valueOf(cardHolderName.getText().toString()));

                        // commit writes synchronously, so the values are on disk before finish()
                        // and are read by the next onCreate.
                        editor.commit();
                    } else {
                        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.PREF_FILE), Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString(getString(R.string.REMEMBERED_CARD_INFO), String.valueOf("No"));

                        editor.commit();
                    }
                    Toast.makeText(getApplicationContext(), Language.referral_TheTransactionIsSuccessful, Toast.LENGTH_LONG).show();
                    // The original intent is returned unchanged; the toast is the only signal of
                    // success here.
                    setResult(RESULT_MESSAGE_ID, getIntent());
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), Language.referral_TheTransactionIsNotSuccessfulPleaseTryAgain, Toast.LENGTH_LONG).show();
                    setResult(RESULT_MESSAGE_ID, getIntent());
                    finish();
                }
            } catch (NullPointerException exc) {
                // A null server response ends here and is reported like a failed transaction.
                Toast.makeText(getApplicationContext(), Language.referral_TheTransactionIsNotSuccessfulPleaseTryAgain, Toast.LENGTH_LONG).show();
                setResult(RESULT_MESSAGE_ID, getIntent());
                finish();
            }
        }
    }
}
