/*
 * Attaches a watcher that limits an EditText amount to nine integer digits and two decimals, cuts
 * a leading zero that is followed by a digit, and puts "0" before a leading dot.
 */
package com.dalrebex.user.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextUtils {

    /**
     * Each call adds another watcher, so calling it twice on one field applies the rules twice.
     */
    public static void  afterDotTwo(final EditText editText){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //整数部分最多9位
                if(s.toString().contains(".")){
                    // For example, "1234567890.5" has its dot at index 10, so it becomes
                    // "123456789.5" with the cursor at 9. setText runs this watcher again on the
                    // shorter text.
                    if (s.toString().indexOf(".")>9){
                        s=s.toString().subSequence(0,9)+s.toString().substring(s.toString().indexOf("."));
                        editText.setText(s);
                        editText.setSelection(9);
                    }
                }else if(s.toString().length()>9){
                    s=s.toString().subSequence(0,9);
                    editText.setText(s);
                    editText.setSelection(9);
                }
                //保留二位小数
                if(s.toString().contains(".")&&((s.length()-1-s.toString().indexOf(".")) >2)){

                    // Digits after the dot are counted from the end. "3.14159" has five, so it is
                    // cut at the dot index plus three, giving "3.14".
                    s=s.toString().subSequence(0,s.toString().indexOf(".")+3);
                    editText.setText(s);
                    editText.setSelection(s.length());

                }

                //第一位不是0
                if(s.toString().startsWith("0")&& (s.toString().trim().length()>1)){
                    // "05" is reduced to "0", while "0.5" is kept.
                    if(!s.toString().substring(1,2).equals(".")){
                        editText.setText(s.subSequence(0,1));
                        editText.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(editText.getText().toString().trim()!=null&&!editText.getText().toString().trim().equals("")){//不为空
                    // ".5" becomes "0.5", with the cursor placed right after the "0".
                    if(editText.getText().toString().trim().substring(0,1).equals(".")){//第一位为．时
                        editText.setText("0"+editText.getText().toString().trim());
                        editText.setSelection(1);
                    }
                }

            }
        });
    }
}
