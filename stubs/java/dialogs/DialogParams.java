// Stand-in for AppCompat's AlertController.AlertParams under the name the code also uses, dialogs.DialogParams.
package dialogs;

public class DialogParams extends AlertDialogParams {
}
