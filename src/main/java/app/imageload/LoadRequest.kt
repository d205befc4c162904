/*
 * Holds the settings of one image load. The copy constructor copies all four fields, so a copy
 * shares the same animationCallback and sizeAnimation objects.
 */
package app.imageload

import androidx.dynamicanimation.animation.e_2

class LoadRequest {

    constructor(request: LoadRequest) {
        placeholderId = request.placeholderId
        url = request.url
        animationCallback =  request.animationCallback
        sizeAnimation = request.sizeAnimation
    }

    constructor(url: String) {
        this@LoadRequest.url = url
    }

    var placeholderId: Int = 0
    val url: String
    var animationCallback: AnimationController? = null
    var sizeAnimation: e_2? = null
}
