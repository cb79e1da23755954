// Stand-in for RxAndroid's AndroidSchedulers under the name the code also uses, uithread.UiSchedulers.
package uithread;

public final class UiSchedulers {
    public static final UiScheduler main = new UiScheduler();

    private UiSchedulers() {
    }
}
