/*
 * Dialog button listener that either cancels its dialog or leaves it alone, depending on the kind
 * code. Kinds 0 to 6 and 8 do nothing, while 7, 9, 10 and any unlisted value call cancel.
 */
package chat.listeners;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    
    public final int kind;
    
    public CancelDialogClickListener(final int kind) {
        this.kind = kind;
    }
    
    private final void ignoreClickA(final DialogInterface dialog, final int which) {}
    
    private final void ignoreClickB(final DialogInterface dialog, final int which) {}
    
    private final void ignoreClickC(final DialogInterface dialog, final int which) {}
    
    private final void ignoreClickD(final DialogInterface dialog, final int which) {}
    
    private final void ignoreClickE(final DialogInterface dialog, final int which) {}
    
    private final void ignoreClickF(final DialogInterface dialog, final int which) {}
    
    private final void ignoreClickG(final DialogInterface dialog, final int which) {}
    
    private final void ignoreClickH(final DialogInterface dialog, final int which) {}
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        
        // Although the default label comes first, it still only catches values not listed below,
        // such as 11 or -1.
        switch (kind) {
            
            default: {
                dialog.cancel();
                break;
            }
            
            case 0: case 1: case 2: case 3: case 4: case 5: case 6:
                break;
            
            case 7: {
                dialog.cancel();
                break;
            }
            
            // There is no break: after cancelling, kind 9 falls into case 8's break, so it behaves
            // like 7 and 10.
            case 9: {
                dialog.cancel();
            }
            case 8: {
                break;
            }
            
            case 10: {
                dialog.cancel();
                break;
            }
            
        }
    }
}
