/*
 * A single shared Renderer instance with no members of its own.
 */
package unnamed

object FontRenderer : Renderer()
