package unnamed;

import android.view.View;

import com.belvilio.currencycalculator.MainActivity;

/**
 * Runs the MainActivity handler that its code selects: 15 to 21 are the digits zero to six, 0 to 2
 * the digits seven to nine, 3 the dot, 4 clear, 5 cut, 6 to 12 the pickers and convert, 13 and 14
 * the dialogs' buttons.
 */
public final class ClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int code;

    public ClickListener(MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (code) {
            case 0: activity.OnMain8(view); break;
            case 1: activity.OnMain9(view); break;
            case 2: activity.OnMain10(view); break;
            case 3: activity.OnMain11(view); break;
            case 4: activity.inputValue.setText("0"); break;
            case 5: activity.OnMain12(view); break;
            case 6: activity.OnMain13(view); break;
            case 7: activity.OnMain14(view); break;
            case 8: activity.OnMain15(view); break;
            case 9: activity.OnMain16(view); break;
            case 10: activity.OnMain17(view); break;
            case 11: activity.OnMain18(view); break;
            case 12: activity.OnMain19(view); break;
            case 13: activity.TwevelDialog(view); break;
            case 14: activity.ZeroDailog(view); break;
            case 15: activity.OnMain1(view); break;
            case 16: activity.OnMain2(view); break;
            case 17: activity.OnMain3(view); break;
            case 18: activity.OnMain4(view); break;
            case 19: activity.OnMain5(view); break;
            case 20: activity.OnMain6(view); break;
            case 21: activity.OnMain7(view); break;
        }
    }
}
