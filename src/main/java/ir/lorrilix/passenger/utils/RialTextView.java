/*
 * Shows integer amounts with comma thousands grouping while keeping the unformatted string in
 * rawText. setText formats the text before handing it to the superclass, and getText formats
 * rawText again, so readers of getText see the grouped form. Any text that Integer.parseInt
 * rejects is used unchanged.
 */
package ir.lorrilix.passenger.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class RialTextView extends BoldTextView {
    /**
     * Holds the ungrouped text last passed to setText, for example "1500000" while the view shows
     * "1,500,000".
     */
    public String rawText;

    public RialTextView(Context context) {
        super(context);
    }

    public RialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CharSequence getText() {
        String s = rawText.toString();
        try
        {
            DecimalFormat df = new DecimalFormat("###,###,###,###");
            DecimalFormatSymbols dfs =new DecimalFormatSymbols();
            dfs.setGroupingSeparator(',');
            df.setDecimalFormatSymbols(dfs);
            String D = rawText.toString();
            // Values outside int range (such as "3000000000") or text that already has commas
            // throw here, and the catch leaves s as the raw string.
            s = df.format(Integer.parseInt(D));
        }
        catch (Exception e) {}


        return s;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        rawText = text.toString();
        String s = text.toString();
        try
        {
            DecimalFormat df = new DecimalFormat("###,###,###,###");
            DecimalFormatSymbols dfs =new DecimalFormatSymbols();
            dfs.setGroupingSeparator(',');
            df.setDecimalFormatSymbols(dfs);
            String D = text.toString();
            s = df.format(Integer.parseInt(D));
        }
        catch (Exception e) {}

        super.setText(s, type);
    }

}
