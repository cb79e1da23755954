// Stand-in for uCrop's UCrop request (com.yalantis.ucrop.UCrop) under the name the code uses, crop.CropRequest
// (not served): the intent for UCropActivity with the input and output uris, and the options bundle. The code
// names the pair both options/intent and extra/data, and the factory both of and createCropRequest.
package crop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class CropRequest {
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    public final Intent intent = new Intent();
    public final Bundle options = new Bundle();
    public final Intent data = intent;
    public final Bundle extra = options;

    private CropRequest(Uri source, Uri destination) {
        options.putParcelable(EXTRA_INPUT_URI, source);
        options.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static CropRequest of(Uri source, Uri destination) {
        return new CropRequest(source, destination);
    }

    public static CropRequest createCropRequest(Uri source, Uri destination) {
        return new CropRequest(source, destination);
    }
}
