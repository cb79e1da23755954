// Stand-in for RxAndroid's AndroidSchedulers under the name the code uses, mainthread.MainSchedulers.
package mainthread;

public final class MainSchedulers {
    public static final LooperScheduler main = new LooperScheduler();

    private MainSchedulers() {
    }
}
