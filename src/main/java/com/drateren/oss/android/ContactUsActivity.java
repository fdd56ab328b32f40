/*
 * Contact screen: fills the help texts with the configured email and phone and wires the
 * listeners. When sendMessage runs, it validates the three fields and posts them through
 * RestClient's lambda service. A progress view is shown while the request is pending and is hidden
 * in both callbacks. A successful response closes the screen.
 */
package com.drateren.oss.android;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.drateren.oss.android.configs.ConfigsManager;
import com.drateren.oss.android.databinding.ActivityContactUsBinding;
import com.drateren.oss.android.model.ContactMessage;
import com.drateren.oss.android.model.ContactResponse;
import com.drateren.oss.android.network.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsActivity extends BaseActivity {
    private ActivityContactUsBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContactUsBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // Keeps the keyboard hidden on entry and pans the layout, rather than resizing it, when
        // the keyboard opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        binding.message.setOnEditorActionListener(new ContactUsEditorActionListener(this));
        binding.action.setOnClickListener(new SendMessageClickListener(this));

        // The {EMAIL} and {PHONE} placeholders in the string resources are replaced with
        // ConfigsManager values before the text is parsed as HTML.
        String alternativeText = getString(R.string.alternative_contact_us).replace("{EMAIL}", ConfigsManager.string("ContactDeveloperMail"));

        binding.alternative.setText(Html.fromHtml(alternativeText, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
        binding.alternative.setOnClickListener(new ContactEmailClickListener(this));

        String phoneText = getString(R.string.phone_text).replace("{PHONE}", ConfigsManager.string("SupportPhone"));

        binding.phone.setText(Html.fromHtml(phoneText, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
        binding.phone.setOnClickListener(new CallUsClickListener(this));
    }

    /**
     * Checks the fields in the order email, subject, message and marks only the first bad one with
     * "*". The email must match Android's address pattern, so a blank email fails there; the other
     * two only need non-empty text.
     */
    void sendMessage() {
        if (binding.email.getText() == null || !Patterns.EMAIL_ADDRESS.matcher(binding.email.getText()).matches()) {
            binding.email.setError("*");
        } else if (binding.subject.getText() == null) {
            binding.subject.setError("*");
        } else if (binding.message.getText() == null) {
            binding.message.setError("*");
        } else {
            final String email = binding.email.getText().toString(),
                    subject = binding.subject.getText().toString(),
                    message = binding.message.getText().toString();
            if (TextUtils.isEmpty(email)) {
                binding.email.setError("*");
                return;
            }

            if (TextUtils.isEmpty(subject)) {
                binding.subject.setError("*");
                return;
            }

            if (TextUtils.isEmpty(message)) {
                binding.message.setError("*");
                return;
            }

            binding.progress.setVisibility(View.VISIBLE);

            // The subject gets "-MMA-Android" appended, e.g. Hi becomes Hi-MMA-Android, and "prod"
            // is passed as the first argument.
            RestClient.getInstance().lambdaService().contact("prod", new ContactMessage(email, subject.concat("-MMA-Android"), message,
                    "MMA. Android")).enqueue(new Callback<ContactResponse>() {
                @Override
                public void onFailure(Call<ContactResponse> call, Throwable t) {
                    Toast.makeText(ContactUsActivity.this, ConfigsManager.string("ContactError"), Toast.LENGTH_SHORT).show();
                    binding.progress.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(Call<ContactResponse> call, Response<ContactResponse> response) {
                    // A missing body, or a body whose isSucess is false, is handled like a
                    // transport error: a toast is shown and the screen stays open with the fields
                    // intact.
                    if (response == null || response.body() == null || !response.body().isSucess()) {
                        Toast.makeText(ContactUsActivity.this, ConfigsManager.string("ContactError"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ContactUsActivity.this, ConfigsManager.string("ContactSuccess"), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    binding.progress.setVisibility(View.GONE);
                }
            });
        }
    }
}
