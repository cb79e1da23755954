// Stand-in for Hilt's generated injector entry point of the application (RunApp_GeneratedInjector) under a renamed name: a marker the singleton component implements.
package app.component;

public interface Injectable {
}
