package core

/** A screen that plays the picked music while it records (the camera). */
interface MusicHost
