// Stand-in for the smoothframe app framework (not served by any registry): a message dialog with two buttons, built in code.
package com.smoothframe.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smoothframe.util.Tools;

public class DialogDefault extends Dialog {
    public interface OnClickLeft {
        void clickLeft();
    }

    public interface OnClickRight {
        void clickRight();
    }

    public DialogDefault(Context context, String message, String left, String right,
                         final OnClickLeft onClickLeft, final OnClickRight onClickRight) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = Tools.dip2px(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        text.setPadding(padding, padding, padding, padding);
        root.addView(text);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(context, left, v -> onClickLeft.clickLeft()));
        buttons.addView(button(context, right, v -> onClickRight.clickRight()));
        root.addView(buttons);
        setContentView(root);
    }

    private static Button button(Context context, String label, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(listener);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }
}
