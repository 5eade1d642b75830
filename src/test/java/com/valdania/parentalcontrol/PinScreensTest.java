/*
 * Tests the PIN screens through their keypad: creating and confirming a PIN on first run, entries
 * that are refused, logging in with a saved PIN, and changing the PIN from the home screen. Each
 * test reaches EnterPinActivity with Screens.startAppToPinScreen, which grants every permission
 * first. It types through Screens.enterPin and reads the stored PIN back through
 * CredentialsManager. The field's hint tells which step the screen is on.
 */
package com.valdania.parentalcontrol;

import static com.valdania.parentalcontrol.Screens.click;
import static com.valdania.parentalcontrol.Screens.enterPin;
import static com.valdania.parentalcontrol.Screens.latestToast;
import static com.valdania.parentalcontrol.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.valdania.parentalcontrol.dataManager.CredentialsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PinScreensTest {
    /**
     * JUnit makes a new instance for each test, so this manager is built on that test's
     * application.
     */
    private final CredentialsManager credentials = new CredentialsManager(Screens.app());

    @After
    public void idle() {
        // Drains work that the last step of a test left posted on the main looper.
        Screens.idle();
    }

    private static String hint(EnterPinActivity pin) {
        return ((EditText) pin.findViewById(R.id.passwordEditText)).getHint().toString();
    }

    @Test
    public void firstRunCreatesAndConfirmsThePin() {
        EnterPinActivity pin = Screens.startAppToPinScreen();
        // With no stored credentials, the screen starts at the create step.
        assertEquals(pin.getString(R.string.create_password), hint(pin));

        enterPin(pin, "1234");
        assertEquals(pin.getString(R.string.confirm_password), hint(pin));
        // The second identical entry is the confirmation.
        enterPin(pin, "1234");

        // The PIN is stored only once the confirmation matches.
        assertEquals("1234", credentials.retrieveCredentials().getPin());
        // next opens the home screen that the PIN screen started.
        HomeActivity home = next(pin);
        assertTrue(pin.isFinishing());
        click(home, R.id.allowBlockApps);
        assertEquals(InstalledAppsActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pinEntryErrorsKeepTheScreen() {
        EnterPinActivity pin = Screens.startAppToPinScreen();
        EditText field = pin.findViewById(R.id.passwordEditText);

        // Cancel on an empty field leaves it empty.
        click(pin, R.id.cancelDigit);
        assertEquals("", field.getText().toString());
        click(pin, R.id.oneDigit);
        click(pin, R.id.twoDigit);
        // Cancel removes only the last digit: "12" becomes "1".
        click(pin, R.id.cancelDigit);
        assertEquals("1", field.getText().toString());
        // Empties the field so enterPin starts from nothing.
        click(pin, R.id.cancelDigit);

        enterPin(pin, "123");
        // Both three digits and five digits give the same toast.
        assertEquals("Please enter 4 digits.", latestToast());
        // Refused digits stay in the field, so it is emptied before the next entry.
        Screens.clearPin(pin);
        enterPin(pin, "12345");
        assertEquals("Please enter 4 digits.", latestToast());
        // A refused entry does not move the screen past the create step.
        assertEquals(pin.getString(R.string.create_password), hint(pin));

        Screens.clearPin(pin);
        enterPin(pin, "1234");
        enterPin(pin, "4321");
        // On a mismatch the screen stays at confirm, nothing is stored and no activity starts.
        assertEquals("Password do not match.", latestToast());
        assertEquals(pin.getString(R.string.confirm_password), hint(pin));
        assertNull(credentials.retrieveCredentials());
        assertNull(shadowOf(pin).getNextStartedActivity());
    }

    @Test
    public void savedPinLogsInAndAWrongOneIsRefused() {
        // A stored PIN makes the screen a login instead of a create step.
        credentials.insertCredentials("2580", new Date(), new Date());
        EnterPinActivity pin = Screens.startAppToPinScreen();

        enterPin(pin, "1111");
        assertEquals("Please enter correct password", latestToast());
        // A wrong PIN starts nothing and leaves the user on the screen.
        assertNull(shadowOf(pin).getNextStartedActivity());

        Screens.clearPin(pin);
        enterPin(pin, "2580");
        assertEquals("Login successful.", latestToast());
        assertEquals(HomeActivity.class.getName(), shadowOf(pin).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeChangesThePin() {
        credentials.insertCredentials("2580", new Date(), new Date());
        EnterPinActivity login = Screens.startAppToPinScreen();
        enterPin(login, "2580");
        HomeActivity home = next(login);

        click(home, R.id.changePassword);
        EnterPinActivity change = next(home);
        // Opened from home, the screen first asks for the current PIN.
        assertEquals(change.getString(R.string.enter_current_password), hint(change));
        enterPin(change, "2580");
        // The right current PIN moves it on to a new PIN, which is then entered twice.
        assertEquals(change.getString(R.string.create_new_password), hint(change));
        enterPin(change, "7777");
        enterPin(change, "7777");

        // The new PIN replaces the old one and the screen returns to home.
        assertEquals("7777", credentials.retrieveCredentials().getPin());
        assertEquals(HomeActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }
}
