/*
 * Function-reference object of the form (view class, Context) → View, which
 * AppCompatViewInstantiatorInjectProvider registers through registry.d. When a.a(context) is true,
 * it looks up the requested platform widget class and builds the AppCompat widget paired with it,
 * using only the context. Toolbar and q.e.c.a requests both yield a q.e.c.a. Any other class, or a
 * false result from a.a, gives null.
 */
package splitties.views.dsl.appcompat.experimental;

import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AppCompatViewInstantiatorInjectProvider$a extends FunctionReferenceImpl implements Function2<Class<? extends View>, Context, View> {
    /**
     * The object holds no state, so one shared instance serves every call.
     */
    public static final AppCompatViewInstantiatorInjectProvider$a INSTANCE = new AppCompatViewInstantiatorInjectProvider$a();

    AppCompatViewInstantiatorInjectProvider$a() {
        // The arity 2 matches Function2, and the name and JVM signature describe the referenced
        // target on class a.
        super(2, a.class, "instantiateAppCompatView", "instantiateAppCompatView(Ljava/lang/Class;Landroid/content/Context;)Landroid/view/View;", 1);
    }

    // returns the AppCompat counterpart of the requested view class, or null
    @Override
    public final View invoke(Class<? extends View> cls, Context context) {
        // When this is false, every branch is skipped and null is returned whatever the class.
        boolean useAppCompat = a.a(context);
        View view = null;
        if (useAppCompat) {
            // Classes are compared by identity, so only exact matches count. EditText, though a
            // TextView subclass, reaches its own branch, and a custom TextView subclass matches
            // nothing and gets null.
            if (cls == TextView.class) {
                view = new AppCompatTextView(context);
            } else if (cls == Button.class) {
                view = new AppCompatButton(context);
            } else if (cls == ImageView.class) {
                view = new AppCompatImageView(context);
            } else if (cls == EditText.class) {
                view = new AppCompatEditText(context);
            } else if (cls == Spinner.class) {
                view = new AppCompatSpinner(context);
            } else if (cls == ImageButton.class) {
                view = new AppCompatImageButton(context);
            } else if (cls == CheckBox.class) {
                view = new AppCompatCheckBox(context);
            } else if (cls == RadioButton.class) {
                view = new AppCompatRadioButton(context);
            } else if (cls == CheckedTextView.class) {
                view = new AppCompatCheckedTextView(context);
            } else if (cls == AutoCompleteTextView.class) {
                view = new AppCompatAutoCompleteTextView(context);
            } else if (cls == MultiAutoCompleteTextView.class) {
                view = new AppCompatMultiAutoCompleteTextView(context);
            } else if (cls == RatingBar.class) {
                view = new AppCompatRatingBar(context);
            } else if (cls == SeekBar.class) {
                view = new AppCompatSeekBar(context);
            } else if (cls == ToggleButton.class) {
                view = new AppCompatToggleButton(context);
            } else if (cls == Toolbar.class) {
                // A Toolbar request yields a q.e.c.a rather than a Toolbar built here.
                view = new q.e.c.a(context);
            } else if (cls == q.e.c.a.class) {
                view = new q.e.c.a(context);
            }
        }
        // Null means no instance was made, so callers must handle it.
        return view;
    }
}
