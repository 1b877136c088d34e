/*
 * Picks an action by flags: 0 passes a bitmap to a CropBitmapCoroutine for a CropViewModel, 1
 * traces the crop outline into a Path, and any other value merges two strings.
 */
package app.pages

import android.graphics.Bitmap
import android.graphics.Path
import Q3.o_2
import app.camera.StringUtils
import com.zenrolio.pdfscanner.feature.crop.CropBitmapCoroutine
import com.zenrolio.pdfscanner.feature.crop.CropViewModel
import crop.CropBorderDrawDelegate
import gc.f_2
import geometry.PathUtils

class PageActionFunction(val action: Any, val flags: Int) : Function1<Any?, Any?>{
override fun invoke(p1: Any?): Any?{
val view=this.action
when(flags){
0->{
val cropViewModel=view as CropViewModel
p1 as Bitmap
f_2.c(o_2.e(cropViewModel),null,CropBitmapCoroutine(cropViewModel,p1,null),3)
val obj=Unit
return obj
}
1->{
(p1 as Path).apply{
val crop=view as CropBorderDrawDelegate
val point=crop.corners.topLeft
// Starts at the top-left corner shifted by offset on both axes, then runs clockwise through the
// other three corners.
moveTo(PathUtils.getX(point)+crop.offset,PathUtils.getY(point)+crop.offset)
crop.lineTo(this,crop.corners.topRight)
crop.lineTo(this,crop.corners.bottomRight)
crop.lineTo(this,crop.corners.bottomLeft)}
val obj=Unit
return obj
}
}
val result=(p1 as String)
// A blank p1 returns the longer of the two strings, with ties going to p1: for action "ab" and p1
// " ", 1 < 2 returns "ab".
return if(result.isBlank()){
if(result.length<(view as String).length) view else result
}else{
StringUtils.concat(view as String,result)
}
}
}
