// Stand-in for the outside type, under a renamed name, that SetStateAction's read kinds take out of a state holder;
// none of its members is called.
package state;

public interface StateValue {
}
