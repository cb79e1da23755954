// Stand-in for AndroidX's ActivityResultContracts under the name the code uses, contracts.ActivityContract,
// one class for the kinds the code asks for: 0 pick one document (result: its Uri), 1 pick images (a List of
// Uris), 3 ask for a permission (Boolean granted), 6 take a picture into the given Uri (Boolean taken).
package contracts;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class ActivityContract {
    public static final int PICK_DOCUMENT = 0;
    public static final int PICK_IMAGES = 1;
    public static final int PERMISSION = 3;
    public static final int TAKE_PICTURE = 6;

    public final int kind;

    public ActivityContract(int kind) {
        this.kind = kind;
    }

    /** The intent that asks for the result (not used for a permission). */
    public Intent createIntent(Context context, Object input) {
        switch (kind) {
            case PICK_DOCUMENT:
                return new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                        .setType(input instanceof String ? (String) input : "*/*");
            case PICK_IMAGES:
                return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            case TAKE_PICTURE:
                return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, (Uri) input);
            default:
                throw new IllegalArgumentException("No intent for contract kind " + kind);
        }
    }

    public Object parseResult(int resultCode, Intent data) {
        boolean ok = resultCode == Activity.RESULT_OK;
        switch (kind) {
            case PICK_DOCUMENT:
                return ok && data != null ? data.getData() : null;
            case PICK_IMAGES:
                List<Uri> uris = new ArrayList<>();
                if (ok && data != null) {
                    ClipData clip = data.getClipData();
                    if (clip != null) {
                        for (int i = 0; i < clip.getItemCount(); i++) {
                            uris.add(clip.getItemAt(i).getUri());
                        }
                    } else if (data.getData() != null) {
                        uris.add(data.getData());
                    }
                }
                return uris;
            default:
                return ok;
        }
    }
}
