package camera.save

import app.usecase2.UseCase
import java.io.File

/**
 * Gives a new file for a camera picture.
 */
interface ImageFileProducer : UseCase<Unit, File>
