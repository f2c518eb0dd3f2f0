/*
 * Classifies devices as a closed tree: vendor or general families are sealed classes, and each
 * leaf is a singleton object. Because every branch is sealed, a when over DeviceType or any branch
 * can be exhaustive without an else, and adding a leaf makes such when expressions incomplete
 * until they are updated. The root implements Serializable, so every leaf can go through Java
 * serialization.
 */
package com.alvavia.usurvey.model.device

import java.io.Serializable

sealed class DeviceType : Serializable {

    sealed class Ubnt : DeviceType() {

        sealed class Unifi : Ubnt() {

            object AP : Unifi()

            object Gateway : Unifi()

            object Switch : Unifi()

            object UDM : Unifi()

            object CloudKey : Unifi()

            object Generic : Unifi()
        }

        sealed class Protect : Ubnt() {

            object Camera : Protect()

            object Recorder : Protect()

            object Doorbell : Protect()
        }

        /**
         * Ubnt.Switch, Ubnt.Router and Ubnt.AP sit directly under Ubnt, outside Unifi, so an is
         * Ubnt.Unifi check does not match them, and Ubnt.AP is a different object from
         * Ubnt.Unifi.AP.
         */
        object Switch : Ubnt()

        object Router : Ubnt()

        object AP : Ubnt()
    }

    sealed class Apple : DeviceType() {

        object IMac : Apple()

        object MacBookPro : Apple()

        object MacBook : Apple()

        object MacMini : Apple()

        object IPhone : Apple()

        /**
         * TV also appears under Samsung and General.AudioVideo, so these names are only unique
         * together with their parent and must be written qualified.
         */
        object TV : Apple()

        object IPad : Apple()
    }

    sealed class Google : DeviceType() {

        sealed class Android : Google() {

            object Phone : Android()

            object Tablet : Android()
        }

        object Chromecast : Google()
    }

    sealed class Microsoft : DeviceType() {

        object Surface : Microsoft()

        object Xbox : Microsoft()

        object Windows10 : Microsoft()

        object WindowsIOT : Microsoft()
    }

    sealed class Samsung : DeviceType() {

        object TV : Samsung()
    }

    sealed class Sonos : DeviceType() {

        object Speaker : Sonos()
    }

    /**
     * General groups devices by category rather than by vendor.
     */
    sealed class General : DeviceType() {

        sealed class Smart : General() {

            object Phone : Smart()

            object Tablet : Smart()

            object Wereable : Smart()
        }

        sealed class Computer : General() {

            object PC : Computer()

            object Laptop : Computer()

            object Peripheral : Computer()
        }

        sealed class Networking : General() {

            object Generic : Networking()

            object Gateway : Networking()
        }

        sealed class Office : General() {

            object Printer : Office()

            object Scanner : Office()

            object PrinterWithScanner : Office()
        }

        sealed class AudioVideo : General() {

            object Generic : AudioVideo()

            object TV : AudioVideo()

            object Speaker : AudioVideo()
        }

        sealed class Health : General() {

            object Generic : Health()
        }

        sealed class Toy : General() {

            object Generic : Toy()
        }
    }
}
