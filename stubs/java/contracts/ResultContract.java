// Stand-in for AndroidX's ActivityResultContracts under the name the code also uses, contracts.ResultContract.
package contracts;

public class ResultContract extends ActivityContract {
    public ResultContract(int kind) {
        super(kind);
    }
}
