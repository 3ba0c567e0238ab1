/*
 * Starts MainActivity on a 392dp by 800dp screen in native graphics mode and checks the default
 * BTC and USD headers, their icons and the amount "0". It then draws the whole window into a
 * bitmap and saves it as target/main-screen.png. Native graphics mode is what lets the drawing
 * produce real pixels.
 */
package com.belvilio.currencycalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The start, as the host does it; also saves what the screen shows. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w392dp-h800dp")
public class StartTest extends AppTest {
    @Test
    public void startShowsMainScreen() throws Exception {
        start();
        assertEquals("BTC", activity.cryptoCodeText.getText().toString());
        assertEquals("Bitcoin", activity.cryptoNameText.getText().toString());
        assertEquals(R.drawable.ic_bitcoin, shadowOf(activity.cryptoImage.getDrawable()).getCreatedFromResId());
        assertEquals("USD", activity.countryCodeText.getText().toString());
        assertEquals("US Dollar", activity.countryCurrencyText.getText().toString());
        assertEquals(R.drawable.ic_united_states_of_america, shadowOf(activity.flagImage.getDrawable()).getCreatedFromResId());
        assertEquals("0", activity.inputValue.getText().toString());

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which is already known because start's
        // setup ran a layout pass.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // mkdirs returns false when the folder already exists, and its result is ignored; the
        // stream fails if the folder could not be made.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
