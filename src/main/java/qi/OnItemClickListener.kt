package qi

/** First-run item choice; built with no arguments (switching provider id 11). */
class OnItemClickListener
