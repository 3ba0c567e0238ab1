/*
 * Taps keypad keys and checks the amount text: a lone "0" replaced by the next digit, the dot, cut
 * removing the last character, clear resetting to "0", and cut on an empty amount.
 */
package com.belvilio.currencycalculator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The keypad enters the amount. */
public class KeypadTest extends AppTest {
    private String amount() {
        return activity.inputValue.getText().toString();
    }

    @Test
    public void keysEditTheAmount() throws Exception {
        start();
        // Zero on "0" keeps a single zero.
        tap(activity.buttonZero);
        assertEquals("0", amount());
        // Cut on "0" empties the field, so the next digits start a fresh amount.
        tap(activity.buttonCut);
        tap(activity.buttonOne);
        tap(activity.buttonTwo);
        tap(activity.buttonDot);
        tap(activity.buttonFive);
        assertEquals("12.5", amount());
        tap(activity.buttonCut);
        // Cut removes only the last character, leaving the trailing dot.
        assertEquals("12.", amount());
        tap(activity.buttonClear);
        assertEquals("0", amount());
        tap(activity.buttonSeven);
        tap(activity.buttonZero);
        assertEquals("70", amount());
        tap(activity.buttonThree);
        tap(activity.buttonFour);
        tap(activity.buttonSix);
        tap(activity.buttonEight);
        tap(activity.buttonNine);
        assertEquals("7034689", amount());
    }

    @Test
    public void cutOnEmptyAmountLeavesItEmpty() throws Exception {
        start();
        tap(activity.buttonCut);
        // Two cuts on "0": the first empties the field, and the second finds nothing to remove.
        tap(activity.buttonCut);
        assertEquals("", amount());
    }
}
