// Stand-in for RxAndroid's main-thread Scheduler under the name the code also uses, uithread.UiScheduler.
package uithread;

public class UiScheduler extends mainthread.LooperScheduler {
}
