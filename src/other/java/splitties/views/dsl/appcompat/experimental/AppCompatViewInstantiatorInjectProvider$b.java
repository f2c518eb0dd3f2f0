/*
 * Three-argument counterpart of the (class, Context) instantiator, registered through registry.e.
 * It takes a style attribute and passes it to each view's three-argument constructor. The class
 * matching and the a.a(context) check are the same, so the same classes map to the same AppCompat
 * widgets. The difference is that each view is created with a null AttributeSet and the given
 * defStyleAttr.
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

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AppCompatViewInstantiatorInjectProvider$b extends FunctionReferenceImpl implements Function3 {
    public static final AppCompatViewInstantiatorInjectProvider$b INSTANCE = new AppCompatViewInstantiatorInjectProvider$b();

    AppCompatViewInstantiatorInjectProvider$b() {
        super(3, a.class, "instantiateThemeAttrStyledAppCompatView",
                "instantiateThemeAttrStyledAppCompatView(Ljava/lang/Class;Landroid/content/Context;I)Landroid/view/View;", 1);
    }

    @Override
    public Object invoke(Object cls, Object context, Object styleAttr) {
        // Generic bridge for the raw Function3 interface. It casts the first two arguments and
        // unboxes the third through Number.intValue. An argument of the wrong type throws
        // ClassCastException.
        return invoke((Class) cls, (Context) context, ((Number) styleAttr).intValue());
    }

    // returns the AppCompat counterpart of the requested view class styled by the theme attribute, or null
    public final View invoke(Class<? extends View> cls, Context context, int styleAttr) {
        // When this is false, null is returned for every class.
        boolean useAppCompat = a.a(context);
        View view = null;
        if (useAppCompat) {
            if (cls == TextView.class) {
                // The three-argument View constructor takes styleAttr as defStyleAttr with no XML
                // attributes. A theme attribute id pulls the default style from the context's
                // theme, while 0 applies no default style attribute.
                view = new AppCompatTextView(context, null, styleAttr);
            } else if (cls == Button.class) {
                view = new AppCompatButton(context, null, styleAttr);
            } else if (cls == ImageView.class) {
                view = new AppCompatImageView(context, null, styleAttr);
            } else if (cls == EditText.class) {
                view = new AppCompatEditText(context, null, styleAttr);
            } else if (cls == Spinner.class) {
                view = new AppCompatSpinner(context, null, styleAttr);
            } else if (cls == ImageButton.class) {
                view = new AppCompatImageButton(context, null, styleAttr);
            } else if (cls == CheckBox.class) {
                view = new AppCompatCheckBox(context, null, styleAttr);
            } else if (cls == RadioButton.class) {
                view = new AppCompatRadioButton(context, null, styleAttr);
            } else if (cls == CheckedTextView.class) {
                view = new AppCompatCheckedTextView(context, null, styleAttr);
            } else if (cls == AutoCompleteTextView.class) {
                view = new AppCompatAutoCompleteTextView(context, null, styleAttr);
            } else if (cls == MultiAutoCompleteTextView.class) {
                view = new AppCompatMultiAutoCompleteTextView(context, null, styleAttr);
            } else if (cls == RatingBar.class) {
                view = new AppCompatRatingBar(context, null, styleAttr);
            } else if (cls == SeekBar.class) {
                view = new AppCompatSeekBar(context, null, styleAttr);
            } else if (cls == ToggleButton.class) {
                view = new AppCompatToggleButton(context, null, styleAttr);
            } else if (cls == Toolbar.class) {
                // As in the two-argument variant, Toolbar requests are served by q.e.c.a, here
                // with the style attribute.
                view = new q.e.c.a(context, null, styleAttr);
            } else if (cls == q.e.c.a.class) {
                view = new q.e.c.a(context, null, styleAttr);
            }
        }
        // Null means the class was unmatched or the a.a check failed.
        return view;
    }
}
