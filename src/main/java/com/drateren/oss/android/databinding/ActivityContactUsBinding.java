/*
 * Gives typed access to the views of the activity_contact_us layout: inflate builds the view tree
 * and returns a binding whose public fields point at the action and alternative texts, the email
 * and subject inputs, the message box, the phone text and the progress frame. The constructor
 * receives every id-bearing view, but the app bar, bottom sheet, both input layouts, the left
 * icon, the toolbar and the toolbar title are not kept as fields, so callers reach only the seven
 * listed here.
 */
package com.drateren.oss.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drateren.oss.android.R;

public abstract class ActivityContactUsBinding extends ViewDataBinding {

    @NonNull
    public final TextView action;

    @NonNull
    public final TextView alternative;

    @NonNull
    public final TextInputEditText email;

    @NonNull
    public final AppCompatEditText message;

    @NonNull
    public final TextView phone;

    @NonNull
    public final FrameLayout progress;

    @NonNull
    public final TextInputEditText subject;

    /**
     * Each view argument is stored once; the fields are final, so this binding keeps referring to
     * the views found at inflation.
     */
    protected ActivityContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView action, TextView alternative, AppBarLayout appbarLayout, RelativeLayout bottomSheet, TextInputEditText email, TextInputLayout layoutEmail, ImageView leftIcon, AppCompatEditText message, TextView phone, FrameLayout progress, TextInputEditText subject, TextInputLayout subjectLayout, Toolbar toolbar, TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.action = action;
        this.alternative = alternative;
        this.email = email;
        this.message = message;
        this.phone = phone;
        this.progress = progress;
        this.subject = subject;
    }

    @NonNull
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attach set to false returns a root that is not added to any
        // view group; the app-wide default DataBindingComponent is used.
        return ViewDataBinding.<ActivityContactUsBinding>inflateInternal(inflater, R.layout.activity_contact_us, null, false, DataBindingUtil.getDefaultComponent());
    }
}
