package fr.welvivik.whitelabel.core.utils

/**
 * Enum to define File Format
 */
enum class FileFormat {
   /**
    * Picture is the only constant, so every exhaustive when over this type has one branch.
    */
   Picture
}
