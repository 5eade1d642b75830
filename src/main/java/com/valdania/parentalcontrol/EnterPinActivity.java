/*
 * Runs a four-digit PIN pad that creates a PIN, changes it or checks it for login, with the
 * current step held in purpose. onCreate picks the first step from the "purpose" extra and from
 * whether credentials are stored. The keypad buttons append or remove one character, and
 * performNextAction acts on the current step once exactly four characters are present. Creating
 * needs an entry and a matching confirmation before insertCredentials stores the PIN. Changing
 * first requires the saved PIN and then runs the create steps. Success opens HomeActivity and
 * finishes this screen.
 */
package com.valdania.parentalcontrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdania.parentalcontrol.customViews.CustomPasswordTransformationMethod;
import com.valdania.parentalcontrol.customViews.edittexts.RegularEditText;
import com.valdania.parentalcontrol.dataManager.CredentialsManager;
import com.valdania.parentalcontrol.utils.Utils;

import java.util.Date;

public class EnterPinActivity extends AppCompatActivity {

    CredentialsManager credentialsManager;

    @BindView(R.id.passwordEditText)
    RegularEditText passwordEditText;

    /**
     * Stored PIN, loaded in onCreate for login and change. It stays null in the create flow.
     */
    String savedPassword;

    /**
     * Holds one of the four constant strings below. After onCreate it is never null, because every
     * branch there leaves a value.
     */
    private String purpose;
    private static String CHANGE_PIN = "change";
    private static String CREATE_PIN = "create";
    private static String LOGIN_APP = "login";
    private static String CONFIRM_PIN = "confirm";
    /**
     * First entry made during creation, kept to compare with the confirmation entry.
     */
    private String tempPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_pin);

        ButterKnife.bind(this);

        passwordEditText.setTransformationMethod(new CustomPasswordTransformationMethod());

        credentialsManager = new CredentialsManager(this);

        purpose = getIntent().getStringExtra("purpose");
        // Any extra other than "change" is ignored. The mode then depends only on whether
        // credentials are stored: none gives create, otherwise login.
        if (purpose != null && purpose.equals(CHANGE_PIN)) {

            changeHint(getResources().getString(R.string.enter_current_password));
            savedPassword = credentialsManager.retrieveCredentials().getPin();

        } else if (credentialsManager.retrieveCredentials() == null){

            purpose = CREATE_PIN;
            changeHint(getResources().getString(R.string.create_password));

        } else {

            purpose = LOGIN_APP;
            savedPassword = credentialsManager.retrieveCredentials().getPin();

        }
    }

    @OnClick(R.id.oneDigit)
    public void enterOne() {
        concatenateText(getResources().getString(R.string.one));
    }

    @OnClick(R.id.twoDigit)
    public void enterTwo() {
        concatenateText(getResources().getString(R.string.two));
    }

    @OnClick(R.id.threeDigit)
    public void enterThree() {
        concatenateText(getResources().getString(R.string.three));
    }

    @OnClick(R.id.fourDigit)
    public void enterFour() {
        concatenateText(getResources().getString(R.string.four));
    }

    @OnClick(R.id.fiveDigit)
    public void enterFive() {
        concatenateText(getResources().getString(R.string.five));
    }

    @OnClick(R.id.sixDigit)
    public void enterSix() {
        concatenateText(getResources().getString(R.string.six));
    }

    @OnClick(R.id.sevenDigit)
    public void enterSeven() {
        concatenateText(getResources().getString(R.string.seven));
    }

    @OnClick(R.id.eightDigit)
    public void enterEight() {
        concatenateText(getResources().getString(R.string.eight));
    }

    @OnClick(R.id.nineDigit)
    public void enterNine() {
        concatenateText(getResources().getString(R.string.nine));
    }

    @OnClick(R.id.zeroDigit)
    public void enterZero() {
        concatenateText(getResources().getString(R.string.zero));
    }

    /**
     * There is no length cap while typing. For example, "1234" plus "5" becomes "12345", which
     * validateLength rejects on submit.
     */
    private void concatenateText(String digit) {

        String oldText = passwordEditText.getText().toString();
        oldText += digit;
        passwordEditText.setText(oldText);

    }

    @OnClick(R.id.cancelDigit)
    public void enterCancel() {
        removeDigit();
    }

    private void removeDigit() {
        try {
            String oldText = passwordEditText.getText().toString();
            // On empty text, substring(0, -1) throws StringIndexOutOfBoundsException. The catch
            // below absorbs it, so cancel on an empty field changes nothing.
            String newText = oldText.substring(0, oldText.length() - 1);
            passwordEditText.setText(newText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.nextScreen)
    public void performNextAction() {

        // Every step requires exactly four characters before anything happens.
        if (validateLength()) {

            if (purpose.equals(CREATE_PIN)) {

                // Keeps the first entry, clears the field and moves to the confirm step, so the
                // next submit is compared against this value.
                tempPass = passwordEditText.getText().toString();
                clearText();
                changeHint(getResources().getString(R.string.confirm_password));
                purpose = CONFIRM_PIN;

            } else if (purpose.equals(CONFIRM_PIN)) {

                // On a mismatch the step stays CONFIRM_PIN and the field is not cleared. The user
                // retries only the confirmation against the same first entry.
                if (tempPass.equals(passwordEditText.getText().toString())) {

                    // Both Date arguments receive the current time.
                    credentialsManager.insertCredentials(passwordEditText.getText().toString(), new Date(), new Date());
                    goToHome();

                } else {
                    showErrorMessage("Password do not match.");
                }

            } else if (purpose.equals(LOGIN_APP)) {

                if(validatePassword()) {
                    showSuccessMessage("Login successful.");
                    goToHome();
                }

            } else {

                // This branch is the change step. The current PIN must match savedPassword before
                // the create and confirm steps start again for the new PIN. A wrong PIN leaves the
                // step unchanged.
                if (validatePassword()) {

                    clearText();
                    changeHint(getResources().getString(R.string.create_new_password));
                    purpose = CREATE_PIN;
                }
            }
        }
    }

    private void showSuccessMessage(String message) {
        Utils.showCustomToast(EnterPinActivity.this, message, R.drawable.bg_custom_toast_success);
    }

    private void clearText() {
        passwordEditText.setText("");
    }

    private boolean validateLength() {

        String enteredPassword = passwordEditText.getText().toString();

        // Counts characters: "12" fails with an error toast and "1234" passes.
        if (enteredPassword.length() == 4) {
            return true;
        } else {
            showErrorMessage("Please enter 4 digits.");
            return false;
        }
    }

    private void showErrorMessage(String message) {
        Utils.showCustomToast(EnterPinActivity.this, message, R.drawable.bg_custom_toast_error);
    }

    private boolean validatePassword() {

        String enteredPassword = passwordEditText.getText().toString();

        // Exact string comparison. In the create flow savedPassword is null, and equals then
        // returns false.
        if (enteredPassword.equals(savedPassword)) {
            return true;
        } else {
            showErrorMessage("Please enter correct password");
            return false;
        }
    }

    private void changeHint(String hint) {
        passwordEditText.setHint(hint);
    }

    private void goToHome() {
        Intent intent = new Intent(EnterPinActivity.this, HomeActivity.class);
        // CLEAR_TOP reuses an existing HomeActivity in the back stack and drops the screens above
        // it. For example, Home → change PIN returns to that Home instead of stacking a second
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
