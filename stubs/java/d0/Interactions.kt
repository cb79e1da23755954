// Stand-ins for Compose foundation's Interaction types under their obfuscated names: d0.h_2 Interaction,
// d0.n_2 a press-related interaction, d0.l a press (d0.k_2, the first commit's, releases one).
package d0

interface h_2

interface n_2 : h_2

class l : n_2
