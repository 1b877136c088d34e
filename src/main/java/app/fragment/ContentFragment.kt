package app.fragment

import androidx.fragment.app.Fragment

/**
 * A fragment whose view is inflated from the layout given to its constructor.
 */
open class ContentFragment : Fragment {
    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)
}
