// Stub: the cazaea fork of SweetAlert (com.cazaea:sweetalert, not served) under the name the app
// imports; hands on to the served f0ris SweetAlert 1.6.2 (cn.pedant.SweetAlert.SweetAlertDialog),
// which has the same dialog. Only the listener type and the setters' return type are its own.
package com.cazaea.sweetalert;

import android.content.Context;

public class SweetAlertDialog extends cn.pedant.SweetAlert.SweetAlertDialog {

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context, alertType);
    }

    @Override
    public SweetAlertDialog setTitleText(String text) {
        super.setTitleText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setContentText(String text) {
        super.setContentText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setConfirmText(String text) {
        super.setConfirmText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setCancelText(String text) {
        super.setCancelText(text);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(final OnSweetClickListener listener) {
        super.setConfirmClickListener(listener == null ? null : new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(cn.pedant.SweetAlert.SweetAlertDialog dialog) {
                listener.onClick(SweetAlertDialog.this);
            }
        });
        return this;
    }

    public SweetAlertDialog setCancelClickListener(final OnSweetClickListener listener) {
        super.setCancelClickListener(listener == null ? null : new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(cn.pedant.SweetAlert.SweetAlertDialog dialog) {
                listener.onClick(SweetAlertDialog.this);
            }
        });
        return this;
    }
}
