// Stand-in for redmadrobot's input-mask library (not served by any registry): only the members the
// app calls. Mask syntax as the app uses it: each "0" inside [brackets] is one digit slot, every
// character outside brackets is a literal that is inserted by itself (a typed character equal to
// the next literal is taken as that literal). The value listener gets the slot digits only.
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class MaskedTextChangedListener implements TextWatcher, View.OnFocusChangeListener {

    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue);
    }

    private final StringBuilder mask = new StringBuilder();
    private final StringBuilder slots = new StringBuilder(); // 'S' for a slot, ' ' for a literal
    private final boolean autocomplete;
    private final EditText field;
    private final TextWatcher listener;
    private final ValueListener valueListener;
    private boolean editing;
    private boolean deleting;

    public MaskedTextChangedListener(String format, boolean autocomplete, EditText field,
                                     TextWatcher listener, ValueListener valueListener) {
        boolean inBrackets = false;
        for (char c : format.toCharArray()) {
            if (c == '[' || c == ']') {
                inBrackets = c == '[';
            } else {
                mask.append(c);
                slots.append(inBrackets ? 'S' : ' ');
            }
        }
        this.autocomplete = autocomplete;
        this.field = field;
        this.listener = listener;
        this.valueListener = valueListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (listener != null) listener.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!editing) deleting = count < before;
        if (listener != null) listener.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) return;
        String[] result = apply(s.toString(), autocomplete && !deleting);
        if (!result[0].equals(s.toString())) {
            editing = true;
            s.replace(0, s.length(), result[0]);
            field.setSelection(s.length());
            editing = false;
        }
        if (listener != null) listener.afterTextChanged(s);
        report(result[1]);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus || !autocomplete) return;
        String[] result = apply(field.getText().toString(), true);
        editing = true;
        field.setText(result[0]);
        field.setSelection(field.getText().length());
        editing = false;
        report(result[1]);
    }

    private void report(String value) {
        int slotCount = 0;
        for (int i = 0; i < slots.length(); i++) if (slots.charAt(i) == 'S') slotCount++;
        if (valueListener != null) valueListener.onTextChanged(value.length() == slotCount, value);
    }

    /** Returns {formatted text, extracted slot digits}. */
    private String[] apply(String text, boolean complete) {
        StringBuilder out = new StringBuilder();
        StringBuilder value = new StringBuilder();
        int i = 0;
        for (int m = 0; m < mask.length(); m++) {
            char c = mask.charAt(m);
            if (slots.charAt(m) == 'S') {
                while (i < text.length() && !Character.isDigit(text.charAt(i))) i++;
                if (i >= text.length()) break;
                out.append(text.charAt(i));
                value.append(text.charAt(i++));
            } else if (i < text.length() || complete) {
                if (i < text.length() && text.charAt(i) == c) i++;
                out.append(c);
            } else {
                break;
            }
        }
        return new String[]{out.toString(), value.toString()};
    }
}
