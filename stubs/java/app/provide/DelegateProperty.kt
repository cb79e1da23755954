// Stand-in for Dagger's Provider under a renamed name (the singleton component's provider fields):
// the same type as providers.ValueProvider.
package app.provide

typealias DelegateProperty = providers.ValueProvider
