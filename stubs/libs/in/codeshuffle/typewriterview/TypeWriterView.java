// Stand-in for the library class in.codeshuffle.typewriterview.TypeWriterView: a text view that
// types a text out one character at a time.
package in.codeshuffle.typewriterview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TypeWriterView extends AppCompatTextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean withMusic;
    private int delay;
    private String fullText = "";
    private int typed;

    /** Shows one more character, and plans the next one while some are left. */
    private final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            typed++;
            setText(fullText.substring(0, typed));
            if (typed < fullText.length()) handler.postDelayed(this, delay);
        }
    };

    public TypeWriterView(Context context) {
        super(context);
    }

    public TypeWriterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Only stored: this stand-in has no typing sound. */
    public void setWithMusic(boolean withMusic) {
        this.withMusic = withMusic;
    }

    /** Milliseconds between two typed characters. */
    public void setDelay(int delay) {
        this.delay = delay;
    }

    /** Clears the text and types the given one out; stops any typing still going on. */
    public void animateText(String text) {
        handler.removeCallbacks(typeNext);
        fullText = text;
        typed = 0;
        setText("");
        if (!text.isEmpty()) handler.postDelayed(typeNext, delay);
    }
}
