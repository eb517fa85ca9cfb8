// Stand-in for AppIntro (com.github.appintro, not served here): the page transition kinds. The
// stand-in shows the slides without a transition.
package com.github.appintro

sealed class AppIntroPageTransformerType {
    class Parallax : AppIntroPageTransformerType()
}
