// Stand-in for Material 3's ModalBottomSheetProperties under its obfuscated name d1.l3_2 (d1.k3_2.a): the
// stand-in sheet is a layer over the activity with no window of its own, so it holds no settings.
package d1

class l3_2
