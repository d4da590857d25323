package host

/** The activity that hosts the options sheet and takes what its buttons ask for. */
interface ResolutionsActivityHost
