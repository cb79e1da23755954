/*
 * Reacts to text changes in four kinds of input, chosen by kind: 0 is the message field of
 * ChatActivity, 1 the message field of FavActivity, 2 a SearchView's query field, and any kind
 * above 2 a TextInputLayout. On the two chat screens it switches between an active enter button
 * and the separate send button, depending on whether the field holds text. For the search view it
 * updates the submit, voice and close buttons and forwards changed queries to the listener. For
 * the text input layout it refreshes the label, the counter and the placeholder.
 */
package chat.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.textfield.TextInputLayout;

import net.quavilin.chat.ui.ChatActivity;
import net.quavilin.chat.ui.FavActivity;
import net.quavilin.run.R;

public final class InputTextWatcher
implements TextWatcher {
    public final int kind;
    /**
     * Each callback casts this to the type that kind names, so a target that does not match its
     * kind throws ClassCastException.
     */
    public final KeyEvent.Callback target;

    public InputTextWatcher(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void onAfterChange(Editable editable) {
    }

    private final void onBeforeChange(int n2, int n3, int n4, CharSequence charSequence) {
    }

    private final void onChanged(int n2, int n3, int n4, CharSequence charSequence) {
    }

    private final void onStartChange(int n2, int n3, int n4, CharSequence charSequence) {
    }

    private final void onEdited(int n2, int n3, int n4, CharSequence charSequence) {
    }

    private final void onEndChange(int n2, int n3, int n4, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0: {
                ChatActivity chatActivity = (ChatActivity) this.target;
                // Empty text disables the enter button, gives it the idle icon and shows
                // sendButton (0 is View.VISIBLE); any text enables it, gives it the active icon
                // and hides sendButton (8 is View.GONE).
                if (editable.length() == 0) {
                    chatActivity.enterChatButton.setEnabled(false);
                    chatActivity.enterChatButton.setImageResource(R.drawable.sit30_chat_ic_chat_send);
                    chatActivity.sendButton.setVisibility(0);
                } else {
                    chatActivity.enterChatButton.setEnabled(true);
                    chatActivity.enterChatButton.setImageResource(R.drawable.sit30_chat_ic_chat_send_active);
                    chatActivity.sendButton.setVisibility(8);
                }
                return;
            }
            case 1: {
                FavActivity favActivity = (FavActivity) this.target;
                if (editable.length() == 0) {
                    favActivity.enterChatButton.setEnabled(false);
                    favActivity.enterChatButton.setImageResource(R.drawable.sit30_chat_ic_chat_send);
                    favActivity.sendButton.setVisibility(0);
                } else {
                    favActivity.enterChatButton.setEnabled(true);
                    favActivity.enterChatButton.setImageResource(R.drawable.sit30_chat_ic_chat_send_active);
                    favActivity.sendButton.setVisibility(8);
                }
                return;
            }
            // The search view is handled entirely in onTextChanged, so nothing runs here for it.
            case 2:
                break;
            default: {
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                // Animates the label only when the change did not come from restoring saved state.
                textInputLayout.updateLabelState(!textInputLayout.restoringSavedState, false);
                if (textInputLayout.counterEnabled) {
                    textInputLayout.updateCounter(editable);
                }
                if (textInputLayout.placeholderEnabled) {
                    textInputLayout.updatePlaceholderText(editable);
                }
                break;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n2, int n3, int n4) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n2, int n3, int n4) {
        switch (this.kind) {
            case 0: {
                ChatActivity chatActivity = (ChatActivity) this.target;
                // Resets the chat button to its idle look whenever the field holds text;
                // afterTextChanged runs after this call for the same edit and sets the final
                // state, so non-empty text still ends up enabled and active.
                if (!chatActivity.messageEdit.getText().toString().equals("")) {
                    chatActivity.enterChatButton.setImageResource(R.drawable.sit30_chat_ic_chat_send);
                    chatActivity.enterChatButton.setEnabled(false);
                    chatActivity.sendButton.setVisibility(0);
                }
                return;
            }
            case 1: {
                FavActivity favActivity = (FavActivity) this.target;
                if (!favActivity.messageEditText.getText().toString().equals("")) {
                    favActivity.enterChatButton.setImageResource(R.drawable.sit30_chat_ic_chat_send);
                    favActivity.enterChatButton.setEnabled(false);
                    favActivity.sendButton.setVisibility(0);
                }
                return;
            }
            case 2: {
                SearchView searchView = (SearchView) this.target;
                // Stores the new query and enables submit only when the text is not empty.
                boolean empty = TextUtils.isEmpty(searchView.mUserQuery = searchView.mSearchSrcTextView.getText());
                searchView.updateSubmitButton(!empty);
                int visibility = 8;
                // The voice button shows only for an empty query in an expanded view with voice
                // enabled, and then the go button is hidden; otherwise the visibility stays 8,
                // View.GONE.
                if (searchView.mVoiceButtonEnabled && !searchView.mIconified && empty) {
                    searchView.mGoButton.setVisibility(8);
                    visibility = 0;
                }
                searchView.mVoiceButton.setVisibility(visibility);
                searchView.updateCloseButton();
                searchView.updateSubmitArea();
                // The listener hears only real changes: text equal to the last seen query is
                // skipped, and the old query is updated afterwards in every case.
                if (searchView.mOnQueryChangeListener != null && !TextUtils.equals(charSequence, searchView.mOldQueryText)) {
                    searchView.mOnQueryChangeListener.onQueryTextChange(charSequence.toString());
                }
                searchView.mOldQueryText = charSequence.toString();
                return;
            }
            default:
                return;
        }
    }
}
