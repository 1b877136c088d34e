/*
 * Adds no behavior to PageResources; each constructor passes its arguments straight to the
 * matching superclass constructor.
 */
package pdf.resources;

import Ha.t_2;

import Ma.b_2;
import Ma.i_2;

import Na.h_2;

public class ImageResources extends PageResources {

    public ImageResources(t_2 document, i_2 owner) {
        super(document, owner);
    }

    public ImageResources(b_2 writer) {
        super(writer);
    }

    public ImageResources(h_2 stream) {
        super(stream);
    }
}
