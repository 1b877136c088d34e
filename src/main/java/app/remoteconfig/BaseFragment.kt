/*
 * Abstract Fragment base that forwards the no-argument and layout-id constructors unchanged.
 */
package app.remoteconfig

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment {

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)
}
