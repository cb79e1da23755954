// Stand-in for AndroidX's ActivityResultContracts under the name the code also uses, contracts.PermissionContract.
package contracts;

public class PermissionContract extends ActivityContract {
    public PermissionContract(int kind) {
        super(kind);
    }
}
