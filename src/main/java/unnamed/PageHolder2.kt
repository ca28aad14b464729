package unnamed

/**
 * The app's base fragment under the name FilesFragment extends: the same injected settings store,
 * notification manager, input controller and audio config as BaseFragment, so both names are one
 * class.
 */
typealias PageHolder2 = BaseFragment
