/*
 * Gives every board a fixed place in a sealed hierarchy of object singletons, so an exhaustive
 * when can branch at any depth. Matching ProductBoard.AirMax covers all its nested boards, while
 * matching AC.Gen1 picks out just two. Nothing here parses strings or holds state, and each leaf
 * is one shared instance.
 */
package com.alvavia.catalog.product

/**
 * The hardware board families a product is built on (see UbntProductBoards).
 */
sealed class ProductBoard {

    sealed class AirCube : ProductBoard() {
        object ACB : AirCube()
    }

    sealed class AirFiber : ProductBoard() {
        object AF5XHD : AirFiber()
        object AF60 : AirFiber()
        object AFLTU : AirFiber()
        object AFLTUROCKET : AirFiber()
        object GP : AirFiber()
    }

    /**
     * This nested AirMax is separate from the top-level AirMax product type. Inside ProductBoard
     * the simple name resolves to this one; elsewhere it must be written ProductBoard.AirMax.
     * Switch and Router are repeated across families in the same way.
     */
    sealed class AirMax : ProductBoard() {
        sealed class AC : AirMax() {
            /**
             * Gen1 and Gen2 each declare their own WA and XC, giving four distinct objects.
             * References must include the generation, and an is Gen1 check never matches a Gen2
             * board.
             */
            sealed class Gen1 : AC() {
                object WA : Gen1()
                object XC : Gen1()
            }

            sealed class Gen2 : AC() {
                object WA : Gen2()
                object XC : Gen2()
            }
        }

        sealed class AirGateway : AirMax() {
            object AirGW : AirGateway()
            object AirGWP : AirGateway()
        }

        sealed class GigaBeam : AirMax() {
            object GBE : GigaBeam()
        }

        sealed class Installer : AirMax() {
            object UBI : Installer()
        }

        sealed class M : AirMax() {
            object TI : M()
            object XM : M()
            object XW : M()
        }
    }

    sealed class EdgeMax : ProductBoard() {
        sealed class Power : EdgeMax() {
            object EP : Power()
            object EPX : Power()
        }

        sealed class Router : EdgeMax() {
            object E50 : Router()
            object E100 : Router()
            object E200 : Router()
            object E300 : Router()
            object E1000 : Router()
        }

        sealed class Switch : EdgeMax() {
            object ESGH : Switch()
            object ESWH : Switch()
            object ESX : Switch()
            object ESXP : Switch()
        }
    }

    sealed class Uisp : ProductBoard() {
        sealed class Switch : Uisp() {
            object S : Switch()
        }
    }

    sealed class Unms : ProductBoard() {
        sealed class Lte : Unms() {
            object L : Lte()
        }

        sealed class Router : Unms() {
            object R : Router()
        }
    }
}
