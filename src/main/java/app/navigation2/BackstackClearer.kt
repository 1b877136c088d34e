package app.navigation2

import app.filters.ActionListener
import com.zhuinden.simplestack.c_2
import tb.a_2

class BackstackClearer(val lazyBackstack: a_2<c_2>) : ActionListener{
override fun onReady(){
// The backstack is fetched only when onReady fires, not at construction.
lazyBackstack.get().h()
}
}
