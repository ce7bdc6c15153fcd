// Replacement for BGAQRCode's core.ScanBoxView (cn.bingoogolapple.qrcode): the scan frame drawn
// over the camera picture, a square in the middle with its tip text below.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class ScanBoxView extends View {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String tipText = "将二维码放入框内，即可自动扫描";

    public ScanBoxView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.GREEN);
        framePaint.setStrokeWidth(BGAQRCodeUtil.dp2px(context, 2));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(BGAQRCodeUtil.dp2px(context, 14));
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only a square outline and the tip text, while the library's ScanBoxView also draws
        // a dimmed mask, corner marks and a moving scan line.
        float side = Math.min(getWidth(), getHeight()) * 0.6f;
        float left = (getWidth() - side) / 2;
        float top = (getHeight() - side) / 2;
        canvas.drawRect(left, top, left + side, top + side, framePaint);
        if (tipText != null) {
            canvas.drawText(tipText, getWidth() / 2f, top + side + textPaint.getTextSize() * 2, textPaint);
        }
    }
}
