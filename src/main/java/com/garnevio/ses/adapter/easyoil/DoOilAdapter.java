/*
 * Shows each OilBean as a purchase row where the user types either a fuel quantity or a money
 * amount, and the other field is computed from the row's unit price. The radio group chooses the
 * mode by enabling one field and disabling the other. Each field's TextWatcher returns at once in
 * the other mode, so writing the computed value into the other field does not start a reverse
 * conversion. Money is quantity times price via BigDecimalUtils.mul, and quantity is money divided
 * by price via div. After each change the money text goes to onCountMOneyclick.
 */
package com.garnevio.ses.adapter.easyoil;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.garnevio.ses.R;
import com.garnevio.ses.domain.easyoil.OilBean;
import com.garnevio.ses.utils.BigDecimalUtils;
import com.garnevio.ses.utils.CashierInputFilter;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.text.DecimalFormat;

public class DoOilAdapter extends RecyclerArrayAdapter<OilBean> {
    /**
     * Per instance; it must be set before typing, because both watchers call it without a null
     * check.
     */
    private OnMyItemClickListener onItemClickListener;
    /**
     * Used for the input-method service and for toasts from inside holders and their watchers.
     */
    Context mContext;
    public DoOilAdapter(Context context) {
        super(context);
        mContext=context;
    }

    public interface OnMyItemClickListener {
        void onCountMOneyclick(String text);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener clickListener){
        onItemClickListener=clickListener;
    }
    DecimalFormat decimalFormat;
    DecimalFormat decimalFormat2;
    /**
     * Limit for a money entry; each bind also divides it by the price to get the quantity limit.
     */
    int MAX_VALUE = 1000000;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }


    public class MyViewHolder extends BaseViewHolder<OilBean> {
        TextView tvGoodsName = $(R.id.tv_goods_name);
        TextView tvPrice = $(R.id.tv_price);
        BootstrapEditText btxtOilNum = $(R.id.btxt_oil_num);
        BootstrapEditText btxtMoney = $(R.id.btxt_money);
        RadioButton rbTypeMoney = $(R.id.rb_type_money);
        RadioButton rbTypeNum = $(R.id.rb_type_num);
        RadioGroup rgBuyType = $(R.id.rg_buy_type);
        TextWatcher oilNumWatcher;
        TextWatcher moneyWatcher;
        /**
         * 隐藏键盘
         * @param v 输入框所在的view，
         */
        public void hideSoftKeyboard(View v){
            // A null view needs no work. Otherwise the keyboard attached to v's window is hidden,
            // though HIDE_NOT_ALWAYS leaves a keyboard that was shown with a forced request.
            if (v == null) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        /**
         * Binding replaces the TextWatchers added by the previous bind of this holder.
         */
        public void setData(OilBean item) {
            super.setData(item);
            String oil_name_val = item.getOil_name_val();
            if (StringUtils.isStrEmpty(oil_name_val)) {
                oil_name_val = "暂无";
            }
            tvGoodsName.setText(oil_name_val);
            Double price = item.getPrice();
            String strPrice = "";
            if (price == null) {
                
            }else{
                strPrice = String.valueOf(price);
            }
            tvPrice.setText(strPrice);

            String maxStr=MAX_VALUE+"";
            // The quantity limit is MAX_VALUE over the price, rounded up. Example: price 7.5 gives
            // 1000000 ÷ 7.5 = 133333.33…, so max_num is 133334.
            final int max_num = (int) Math.ceil(Double.parseDouble((BigDecimalUtils.div(maxStr, strPrice, 8))));
            InputFilter[] filters = {new CashierInputFilter(8, MAX_VALUE)};
            InputFilter[] filters2 = {new CashierInputFilter(8, max_num)};
            // Replaced on every bind. Switching mode hides the keyboard of the field being
            // disabled, so typing continues only in the enabled one.
            rgBuyType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    if(rbTypeNum.isChecked()){
                        hideSoftKeyboard(btxtMoney);
                        btxtOilNum.setEnabled(true);
                        btxtMoney.setEnabled(false);
                    }
                    else{
                        hideSoftKeyboard(btxtOilNum);
                        btxtOilNum.setEnabled(false);
                        btxtMoney.setEnabled(true);
                    }
                }
            });
            btxtOilNum.setFilters(filters2);
            // Without this removal, addTextChangedListener would keep the watchers of every
            // earlier bind of this recycled holder, each with its own row's max_num, and all of
            // them would fire on one keystroke.
            if (oilNumWatcher != null) {
                btxtOilNum.removeTextChangedListener(oilNumWatcher);
            }
            if (moneyWatcher != null) {
                btxtMoney.removeTextChangedListener(moneyWatcher);
            }
            oilNumWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // In money mode this field is written by moneyWatcher, so returning here stops
                    // the written quantity from recomputing the money.
                    if(rbTypeMoney.isChecked()) return;
                    String strNum = charSequence + "";
                    if (StringUtils.isStrNotEmpty(strNum) && BigDecimalUtils.compare(strNum, max_num + "")) {
                        ToastUtil.makeTextFast(mContext,"输入油量过多，请核验");
                    }
                    if ("".equals(strNum.trim())) {
                        btxtMoney.setText("");
                    }
                    // The price is taken from tvPrice, the text shown for the row. Example:
                    // quantity 10 at price 7.5 gives a money value of 75, which is written into
                    // btxtMoney.
                    String strPrice = tvPrice.getText().toString();
                    if (StringUtils.isNumber2(strNum) && StringUtils.isNumber2(strPrice)) {
                        String strMoney = BigDecimalUtils.mul(strNum, strPrice, 2);
                        btxtMoney.setText(strMoney);
                    }
                    // Sends the money field's text even when the quantity was not a number and the
                    // money field kept its previous text.
                    onItemClickListener.onCountMOneyclick(btxtMoney.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if(rbTypeMoney.isChecked()) return;
                    String strNum = editable + "";
                    // Validation only: a non-empty entry that isNumber2 rejects gets a toast and
                    // is left in the field.
                    if (!"".equals(strNum) && !StringUtils.isNumber2(strNum)) {
                       ToastUtil.makeTextFast(mContext,"请输入有效油量信息");
                    }

                }
            };
            btxtOilNum.addTextChangedListener(oilNumWatcher);
            btxtMoney.setFilters(filters);
            moneyWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if(rbTypeNum.isChecked()) return;
                    String strMoney = charSequence + "";
                    // complete a leading or trailing decimal point so the amount can be parsed
                    if(strMoney.startsWith(".")){
                      strMoney="0" + strMoney;
                    }
                    // Example: "12." becomes "12.0", and a lone "." becomes "0." and then "0.0".
                    if(strMoney.endsWith(".")){
                        strMoney=strMoney + "0";
                    }
                    // Over the limit, the method returns before converting or calling the
                    // listener, so the quantity and the reported money stay at their previous
                    // values.
                    if (StringUtils.isStrNotEmpty(strMoney) && BigDecimalUtils.compare(strMoney, MAX_VALUE + "")) {
                        ToastUtil.makeTextFast(mContext,"输入金额过大");
                        return;
                    }
                    if ("".equals(strMoney.trim())) {
                        btxtOilNum.setText("");
                    }
                    String strPrice = tvPrice.getText().toString();
                    if (StringUtils.isNumber2(strMoney) && StringUtils.isNumber2(strPrice)) {
                        // Quantity uses the same 8 as the limit calculation. Example: money 75 at
                        // price 7.5 gives quantity 10.
                        String strOilNum = BigDecimalUtils.div(strMoney, strPrice, 8);
                        btxtOilNum.setText(strOilNum);
                    }
                    // Reports the field's raw text, not the completed strMoney, so "12." is passed
                    // as typed.
                    onItemClickListener.onCountMOneyclick(btxtMoney.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if(rbTypeNum.isChecked()) return;
                    String strMoney = editable + "";
                    if (!"".equals(strMoney) && !StringUtils.isNumber2(strMoney)) {
                        ToastUtil.makeTextFast(mContext,"请输入有效金额");
                    }
                }
            };
            btxtMoney.addTextChangedListener(moneyWatcher);
        }

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_buy_oil_item);

        }

    }
}
