// Stub: stands in for TDialog (com.timmy.tdialog, not served): a support DialogFragment that
// shows the layout given to its Builder, sized to a share of the screen or in pixels, placed by
// gravity, with the dim amount given. Once the layout is inflated the OnBindViewListener fills
// it, and taps on the views named in addOnClickListener go to the OnViewClickListener.
package com.timmy.tdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

public class TDialog extends DialogFragment {
    protected FragmentManager fragmentManager;
    protected int layoutRes;
    protected int width = WindowManager.LayoutParams.WRAP_CONTENT;
    protected int height = WindowManager.LayoutParams.WRAP_CONTENT;
    protected int gravity = Gravity.CENTER;
    protected float dimAmount = 0.2f;
    protected String tag = "TDialog";
    protected boolean cancelableOutside = true;
    protected int[] ids = new int[0];
    protected OnBindViewListener onBindViewListener;
    protected OnViewClickListener onViewClickListener;
    /**
     * No Builder method in this stub sets this, so it stays null and onDismiss passes nothing on,
     * unlike TDialog, whose Builder has setOnDismissListener.
     */
    protected DialogInterface.OnDismissListener onDismissListener;

    public TDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    /** The dialog's content; TListDialog builds its list here instead. */
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(layoutRes, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final BindViewHolder holder = new BindViewHolder(view);
        for (int id : ids) {
            View child = view.findViewById(id);
            if (child != null) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onViewClickListener != null) {
                            onViewClickListener.onViewClick(holder, v, TDialog.this);
                        }
                    }
                });
            }
        }
        if (onBindViewListener != null) {
            onBindViewListener.bindView(holder);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(cancelableOutside);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            params.gravity = gravity;
            params.dimAmount = dimAmount;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /** Adds the dialog to the FragmentManager given to the Builder, at once where it can. */
    public TDialog show() {
        try {
            fragmentManager.beginTransaction().add(this, tag).commitNowAllowingStateLoss();
        } catch (IllegalStateException busy) {
            fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
        return this;
    }

    /** Closes the dialog if it was shown; does nothing otherwise. */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    public static class Builder {
        protected final TDialog dialog;
        private boolean cancelable = true;

        public Builder(FragmentManager fragmentManager) {
            this(new TDialog(), fragmentManager);
        }

        protected Builder(TDialog dialog, FragmentManager fragmentManager) {
            this.dialog = dialog;
            dialog.fragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(int layoutRes) {
            dialog.layoutRes = layoutRes;
            return this;
        }

        public Builder setScreenWidthAspect(Context context, float widthAspect) {
            dialog.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthAspect);
            return this;
        }

        public Builder setScreenHeightAspect(Context context, float heightAspect) {
            dialog.height = (int) (context.getResources().getDisplayMetrics().heightPixels * heightAspect);
            return this;
        }

        public Builder setWidth(int widthPx) {
            dialog.width = widthPx;
            return this;
        }

        public Builder setHeight(int heightPx) {
            dialog.height = heightPx;
            return this;
        }

        public Builder setGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }

        public Builder setDimAmount(float dim) {
            dialog.dimAmount = dim;
            return this;
        }

        public Builder setTag(String tag) {
            dialog.tag = tag;
            return this;
        }

        public Builder setCancelableOutside(boolean cancel) {
            dialog.cancelableOutside = cancel;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder addOnClickListener(int... ids) {
            dialog.ids = ids;
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            dialog.onBindViewListener = listener;
            return this;
        }

        public Builder setOnViewClickListener(OnViewClickListener listener) {
            dialog.onViewClickListener = listener;
            return this;
        }

        public TDialog create() {
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
