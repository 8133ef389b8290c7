/*
 * Builds a fixed convolutional graph in its constructor that maps a 4-channel 144×256 tensor to a
 * 1-channel 144×256 tensor. Every tensor is a slice of one shared workspace at a hard-coded
 * offset. Each step reads a tensor written by an earlier step, so the steps appear in data-flow
 * order. Four 2×2 pooling steps halve the size down to 9×16, and four 2×2 upsampling steps restore
 * it to 144×256. At three sizes, an early layer and a later layer write the two halves of one
 * concatenation region, and the next layer reads that region whole. The three getters return
 * numbers that match the input and output shapes.
 */
package com.fenriro.tech.demo.nn;

import androidx.annotation.Keep;

import e.c.b.e.d_2;
import e.c.b.g.o0.v;
import e.c.b.h.b;
import e.c.b.m.e_2;
import e.c.b.m.f_2;
import e.c.b.m.g_2;
import e.c.c.a.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Keep
public class NHW_C4_2019_02_11_TEST_PRIOR_yuv_val_v2_256_144_acc_0_966_loss_0_091 extends a {
    /**
     * Passes nnPath to the superclass, which must set this.nn before the body runs; every step
     * below goes through this.nn.
     */
    public NHW_C4_2019_02_11_TEST_PRIOR_yuv_val_v2_256_144_acc_0_966_loss_0_091(String nnPath) {
        super(nnPath);
        f_2 workspaceNode = this.nn;
        // Fails fast with a NullPointerException if the superclass left nn null.
        Objects.requireNonNull(workspaceNode);
        // One shared buffer; every tensor below is a slice of it at a fixed offset.
        g_2 workspaceDesc = new g_2(workspaceNode);
        // The highest slice below, preOutput, starts at 3649536 and spans 147456, so every slice
        // lies inside this count.
        workspaceDesc.b(3944448);
        b workspace = workspaceDesc.a();

        // The last four arguments are batch, channels, height and width. Each slice's g equals
        // their product: here 1×4×144×256 = 147456.
        g_2 inputDesc = e.b.a.a.a.g(this.nn, this.nn, 1, 4, 144, 256);
        inputDesc.c = workspace;
        // Offsets tile the workspace in order: each e_5 is the previous slice's e_5 plus its g.
        // For example, output starts at 0 + 147456, and convIn0Out starts at 147456 + 36864 =
        // 184320.
        inputDesc.e_5 = 0;
        inputDesc.g = 147456;
        b input = inputDesc.a();
        // The single channel here matches getMaskChannel, and 144×256 matches the input, so the
        // result has the input's spatial size.
        g_2 outputDesc = e.b.a.a.a.g(this.nn, this.nn, 1, 1, 144, 256);
        outputDesc.c = workspace;
        outputDesc.e_5 = 147456;
        outputDesc.g = 36864;
        b output = outputDesc.a();
        g_2 convIn0Desc = e.b.a.a.a.g(this.nn, this.nn, 1, 8, 144, 256);
        convIn0Desc.c = workspace;
        convIn0Desc.e_5 = 184320;
        convIn0Desc.g = 294912;
        b convIn0Out = convIn0Desc.a();
        // Half the height and width of convIn0Out (144×256 → 72×128). Its offset 1069056 equals
        // concat3's start 479232 plus its size 589824.
        g_2 maxPool0Desc = e.b.a.a.a.g(this.nn, this.nn, 1, 8, 72, 128);
        maxPool0Desc.c = workspace;
        maxPool0Desc.e_5 = 1069056;
        maxPool0Desc.g = 73728;
        b maxPool0Out = maxPool0Desc.a();
        g_2 convIn2Desc = e.b.a.a.a.g(this.nn, this.nn, 1, 16, 72, 128);
        convIn2Desc.c = workspace;
        convIn2Desc.e_5 = 1142784;
        convIn2Desc.g = 147456;
        b convIn2Out = convIn2Desc.a();
        g_2 maxPool1Desc = e.b.a.a.a.g(this.nn, this.nn, 1, 16, 36, 64);
        maxPool1Desc.c = workspace;
        maxPool1Desc.e_5 = 1585152;
        maxPool1Desc.g = 36864;
        b maxPool1Out = maxPool1Desc.a();
        g_2 convIn4Desc = e.b.a.a.a.g(this.nn, this.nn, 1, 32, 36, 64);
        convIn4Desc.c = workspace;
        convIn4Desc.e_5 = 1622016;
        convIn4Desc.g = 73728;
        b convIn4Out = convIn4Desc.a();
        g_2 maxPool2Desc = e.b.a.a.a.g(this.nn, this.nn, 1, 32, 18, 32);
        maxPool2Desc.c = workspace;
        maxPool2Desc.e_5 = 1843200;
        maxPool2Desc.g = 18432;
        b maxPool2Out = maxPool2Desc.a();
        g_2 convIn6Desc = e.b.a.a.a.g(this.nn, this.nn, 1, 64, 18, 32);
        convIn6Desc.c = workspace;
        convIn6Desc.e_5 = 1861632;
        convIn6Desc.g = 36864;
        b convIn6Out = convIn6Desc.a();
        g_2 convIn7Desc = e.b.a.a.a.g(this.nn, this.nn, 1, 64, 18, 32);
        convIn7Desc.c = workspace;
        convIn7Desc.e_5 = 1898496;
        convIn7Desc.g = 36864;
        b convIn7Out = convIn7Desc.a();
        g_2 maxPool3Desc = e.b.a.a.a.g(this.nn, this.nn, 1, 64, 9, 16);
        maxPool3Desc.c = workspace;
        maxPool3Desc.e_5 = 1935360;
        maxPool3Desc.g = 9216;
        b maxPool3Out = maxPool3Desc.a();
        // The smallest size, 9×16, with the most channels (96). It is reached after four halvings
        // of 144×256.
        g_2 convInter0Desc = e.b.a.a.a.g(this.nn, this.nn, 1, 96, 9, 16);
        convInter0Desc.c = workspace;
        convInter0Desc.e_5 = 1944576;
        convInter0Desc.g = 13824;
        b convInter0Out = convInter0Desc.a();
        g_2 convInter1Desc = e.b.a.a.a.g(this.nn, this.nn, 1, 96, 9, 16);
        convInter1Desc.c = workspace;
        convInter1Desc.e_5 = 1958400;
        convInter1Desc.g = 13824;
        b convInter1Out = convInter1Desc.a();
        // Twice the height and width of convInter1Out (9×16 → 18×32), keeping all 96 channels.
        g_2 upSample0Desc = e.b.a.a.a.g(this.nn, this.nn, 1, 96, 18, 32);
        upSample0Desc.c = workspace;
        upSample0Desc.e_5 = 1972224;
        upSample0Desc.g = 55296;
        b upSample0Out = upSample0Desc.a();
        g_2 convOut0Desc = e.b.a.a.a.g(this.nn, this.nn, 1, 64, 18, 32);
        convOut0Desc.c = workspace;
        convOut0Desc.e_5 = 2027520;
        convOut0Desc.g = 36864;
        b convOut0Out = convOut0Desc.a();
        g_2 convOut1Desc = e.b.a.a.a.g(this.nn, this.nn, 1, 64, 18, 32);
        convOut1Desc.c = workspace;
        convOut1Desc.e_5 = 2064384;
        convOut1Desc.g = 36864;
        b convOut1Out = convOut1Desc.a();
        g_2 upSample1Desc = e.b.a.a.a.g(this.nn, this.nn, 1, 64, 36, 64);
        upSample1Desc.c = workspace;
        upSample1Desc.e_5 = 2101248;
        upSample1Desc.g = 147456;
        b upSample1Out = upSample1Desc.a();
        // Concatenation at 36x64: two 32-channel halves viewing the same storage.
        g_2 concat1Desc = e.b.a.a.a.g(this.nn, this.nn, 1, 64, 36, 64);
        concat1Desc.c = workspace;
        concat1Desc.e_5 = 1695744;
        concat1Desc.g = 147456;
        b concat1 = concat1Desc.a();
        g_2 concat1LowDesc = e.b.a.a.a.g(this.nn, this.nn, 1, 32, 36, 64);
        concat1LowDesc.c = workspace;
        concat1LowDesc.e_5 = 1695744;
        concat1LowDesc.g = 73728;
        // Both halves point d at concat1, and f holds how many channels come before the half: 0
        // for the low half, 32 for the high half.
        concat1LowDesc.d = concat1;
        concat1LowDesc.f = 0;
        b concat1Low = concat1LowDesc.a();
        g_2 concat1HighDesc = e.b.a.a.a.g(this.nn, this.nn, 1, 32, 36, 64);
        concat1HighDesc.c = workspace;
        // Starts where the low half ends: 1695744 + 73728 = 1769472. The two halves together fill
        // concat1's 147456 exactly.
        concat1HighDesc.e_5 = 1769472;
        concat1HighDesc.g = 73728;
        concat1HighDesc.d = concat1;
        concat1HighDesc.f = 32;
        b concat1High = concat1HighDesc.a();
        g_2 convOut3Desc = e.b.a.a.a.g(this.nn, this.nn, 1, 32, 36, 64);
        convOut3Desc.c = workspace;
        convOut3Desc.e_5 = 2248704;
        convOut3Desc.g = 73728;
        b convOut3Out = convOut3Desc.a();
        g_2 upSample2Desc = e.b.a.a.a.g(this.nn, this.nn, 1, 32, 72, 128);
        upSample2Desc.c = workspace;
        upSample2Desc.e_5 = 2322432;
        upSample2Desc.g = 294912;
        b upSample2Out = upSample2Desc.a();
        // Concatenation at 72x128: two 16-channel halves viewing the same storage.
        g_2 concat2Desc = e.b.a.a.a.g(this.nn, this.nn, 1, 32, 72, 128);
        concat2Desc.c = workspace;
        // Placed after convIn2Out: 1142784 + 147456 = 1290240. Its high half starts at 1290240 +
        // 147456 = 1437696.
        concat2Desc.e_5 = 1290240;
        concat2Desc.g = 294912;
        b concat2 = concat2Desc.a();
        g_2 concat2LowDesc = e.b.a.a.a.g(this.nn, this.nn, 1, 16, 72, 128);
        concat2LowDesc.c = workspace;
        concat2LowDesc.e_5 = 1290240;
        concat2LowDesc.g = 147456;
        concat2LowDesc.d = concat2;
        concat2LowDesc.f = 0;
        b concat2Low = concat2LowDesc.a();
        g_2 concat2HighDesc = e.b.a.a.a.g(this.nn, this.nn, 1, 16, 72, 128);
        concat2HighDesc.c = workspace;
        concat2HighDesc.e_5 = 1437696;
        concat2HighDesc.g = 147456;
        concat2HighDesc.d = concat2;
        concat2HighDesc.f = 16;
        b concat2High = concat2HighDesc.a();
        g_2 convOut5Desc = e.b.a.a.a.g(this.nn, this.nn, 1, 16, 72, 128);
        convOut5Desc.c = workspace;
        convOut5Desc.e_5 = 2617344;
        convOut5Desc.g = 147456;
        b convOut5Out = convOut5Desc.a();
        g_2 upSample3Desc = e.b.a.a.a.g(this.nn, this.nn, 1, 16, 144, 256);
        upSample3Desc.c = workspace;
        upSample3Desc.e_5 = 2764800;
        upSample3Desc.g = 589824;
        b upSample3Out = upSample3Desc.a();
        // Concatenation at 144x256: two 8-channel halves viewing the same storage.
        g_2 concat3Desc = e.b.a.a.a.g(this.nn, this.nn, 1, 16, 144, 256);
        concat3Desc.c = workspace;
        // Placed right after convIn0Out (184320 + 294912). The high half starts at 479232 + 294912
        // = 774144, and its f of 8 equals the low half's channel count.
        concat3Desc.e_5 = 479232;
        concat3Desc.g = 589824;
        b concat3 = concat3Desc.a();
        g_2 concat3LowDesc = e.b.a.a.a.g(this.nn, this.nn, 1, 8, 144, 256);
        concat3LowDesc.c = workspace;
        concat3LowDesc.e_5 = 479232;
        concat3LowDesc.g = 294912;
        concat3LowDesc.d = concat3;
        concat3LowDesc.f = 0;
        b concat3Low = concat3LowDesc.a();
        g_2 concat3HighDesc = e.b.a.a.a.g(this.nn, this.nn, 1, 8, 144, 256);
        concat3HighDesc.c = workspace;
        concat3HighDesc.e_5 = 774144;
        concat3HighDesc.g = 294912;
        concat3HighDesc.d = concat3;
        concat3HighDesc.f = 8;
        b concat3High = concat3HighDesc.a();
        g_2 convOut7Desc = e.b.a.a.a.g(this.nn, this.nn, 1, 8, 144, 256);
        convOut7Desc.c = workspace;
        convOut7Desc.e_5 = 3354624;
        convOut7Desc.g = 294912;
        b convOut7Out = convOut7Desc.a();
        g_2 preOutputDesc = e.b.a.a.a.g(this.nn, this.nn, 1, 4, 144, 256);
        preOutputDesc.c = workspace;
        preOutputDesc.e_5 = 3649536;
        preOutputDesc.g = 147456;
        b preOutput = preOutputDesc.a();

        f_2 inputNode = this.nn;
        // The list built from input must not be empty. If it is, the constructor throws before any
        // layer is added, leaving the graph with no steps.
        List inputInputs = e.b.a.a.a.W(inputNode, input);
        if (inputInputs.isEmpty()) {
            throw new RuntimeException("Cannot find Output Operand");
        }
        // The operand is built on output, then given the list found for input, so both ends of the
        // graph are linked in the first step.
        e.c.b.d.b.b_2 inputOperand = e.b.a.a.a.c(output);
        inputOperand.a.addAll(inputInputs);
        e.c.b.d.b inputOp = inputOperand.b();
        Objects.requireNonNull(inputNode);
        e.c.d.a.d("createCameraInput Start");
        e.c.b.e.b inputKernel = new e.c.b.e.b(inputNode.a_4, inputNode.b, inputOp);
        e.c.d.a.d("createCameraInput End");
        // Registered in inputNode.d under the tag 1 and a name string. Pooling and upsampling
        // steps pass the tag 2 through d0 and f0 to the same list.
        inputNode.d.add(new e.c.b.h.g_2(1, inputKernel, "operation_INPUT.float32"));

        // Convolution fields follow one arithmetic for every layer. p equals
        // 3·3·inChannels·outChannels, q equals o + p, r equals the output channel count, and the
        // next layer's o equals q + r. Here 3·3·4·8 = 288, q = 0 + 288 = 288, and r = 8.
        e.c.b.m.b convIn0 = this.nn.i();
        convIn0.d = input;
        convIn0.c.add(convIn0Out);
        convIn0.i = 3;
        convIn0.j = 3;
        convIn0.b(1, 1, 1, 1);
        convIn0.k = 1;
        convIn0.l = 1;
        convIn0.u = 1;
        convIn0.o = 0;
        convIn0.p = 288;
        convIn0.q = 288;
        convIn0.r = 8;
        convIn0.v_2 = "operation_Conv_in_0_0_M_M.float32";
        convIn0.d();
        e.c.b.m.b convIn1 = this.nn.i();
        convIn1.d = convIn0Out;
        // Writes straight into the low half of the 144×256 concatenation region. The pooling step
        // reads it from there, and the decoder later reads it back through concat3.
        convIn1.c.add(concat3Low);
        convIn1.i = 3;
        convIn1.j = 3;
        convIn1.b(1, 1, 1, 1);
        convIn1.k = 1;
        convIn1.l = 1;
        convIn1.u = 1;
        // 288 + 8 = 296. p = 3·3·8·8 = 576, and q = 296 + 576 = 872.
        convIn1.o = 296;
        convIn1.p = 576;
        convIn1.q = 872;
        convIn1.r = 8;
        convIn1.v_2 = "operation_Conv_in_0_1_M_M.float32";
        convIn1.d();
        f_2 maxPool0Node = this.nn;
        ArrayList maxPool0Inputs = e.b.a.a.a.W(maxPool0Node, maxPool0Out);
        // Reads concat3Low, which convIn1 wrote, and writes maxPool0Out at 72×128.
        e.c.b.d.b.b_2 maxPool0Operand = e.b.a.a.a.c(concat3Low);
        maxPool0Operand.a.addAll(maxPool0Inputs);
        maxPool0Operand.j = 0;
        // The 2×2 pairs here and in e, with zero padding from v.b, match the halving in the
        // shapes: 144×256 → 72×128.
        maxPool0Operand.c(2, 2);
        maxPool0Operand.e = new int[]{2, 2};
        maxPool0Operand.f = v.b(0, 0, 0, 0);
        e.c.b.d.b maxPool0Op = e.b.a.a.a.d(maxPool0Operand, maxPool0Node, "createMaxPooling Start");
        d_2 maxPool0Kernel = new d_2(maxPool0Node.a_4, maxPool0Node.b, maxPool0Op);
        e.c.d.a.d("createMaxPooling End");
        e.b.a.a.a.d0(2, maxPool0Kernel, "operation_MaxP_0_0.float32", maxPool0Node.d);
        e.c.b.m.b convIn2 = this.nn.i();
        convIn2.d = maxPool0Out;
        convIn2.c.add(convIn2Out);
        convIn2.i = 3;
        convIn2.j = 3;
        convIn2.b(1, 1, 1, 1);
        convIn2.k = 1;
        convIn2.l = 1;
        convIn2.u = 1;
        // 872 + 8 = 880. p = 3·3·8·16 = 1152, because the input now has 8 channels and the output
        // has 16.
        convIn2.o = 880;
        convIn2.p = 1152;
        convIn2.q = 2032;
        convIn2.r = 16;
        convIn2.v_2 = "operation_Conv_in_0_2_M_M.float32";
        convIn2.d();
        e.c.b.m.b convIn3 = this.nn.i();
        convIn3.d = convIn2Out;
        // Fills the low half of the 72×128 concatenation region, which convOut4 later completes
        // with its high half.
        convIn3.c.add(concat2Low);
        convIn3.i = 3;
        convIn3.j = 3;
        convIn3.b(1, 1, 1, 1);
        convIn3.k = 1;
        convIn3.l = 1;
        convIn3.u = 1;
        convIn3.o = 2048;
        convIn3.p = 2304;
        convIn3.q = 4352;
        convIn3.r = 16;
        convIn3.v_2 = "operation_Conv_in_0_3_M_M.float32";
        convIn3.d();
        f_2 maxPool1Node = this.nn;
        ArrayList maxPool1Inputs = e.b.a.a.a.W(maxPool1Node, maxPool1Out);
        // Reads the concat2 low half, so the pooling runs on the same data the decoder reuses.
        e.c.b.d.b.b_2 maxPool1Operand = e.b.a.a.a.c(concat2Low);
        maxPool1Operand.a.addAll(maxPool1Inputs);
        maxPool1Operand.j = 0;
        maxPool1Operand.c(2, 2);
        maxPool1Operand.e = new int[]{2, 2};
        maxPool1Operand.f = v.b(0, 0, 0, 0);
        e.c.b.d.b maxPool1Op = e.b.a.a.a.d(maxPool1Operand, maxPool1Node, "createMaxPooling Start");
        d_2 maxPool1Kernel = new d_2(maxPool1Node.a_4, maxPool1Node.b, maxPool1Op);
        e.c.d.a.d("createMaxPooling End");
        e.b.a.a.a.d0(2, maxPool1Kernel, "operation_MaxP_0_1.float32", maxPool1Node.d);
        e.c.b.m.b convIn4 = this.nn.i();
        convIn4.d = maxPool1Out;
        convIn4.c.add(convIn4Out);
        convIn4.i = 3;
        convIn4.j = 3;
        convIn4.b(1, 1, 1, 1);
        convIn4.k = 1;
        convIn4.l = 1;
        convIn4.u = 1;
        // 4352 + 16 = 4368. p = 3·3·16·32 = 4608.
        convIn4.o = 4368;
        convIn4.p = 4608;
        convIn4.q = 8976;
        convIn4.r = 32;
        convIn4.v_2 = "operation_Conv_in_0_4_M_M.float32";
        convIn4.d();
        e.c.b.m.b convIn5 = this.nn.i();
        convIn5.d = convIn4Out;
        // Fills the low half of the 36×64 region, which convOut2 later completes.
        convIn5.c.add(concat1Low);
        convIn5.i = 3;
        convIn5.j = 3;
        convIn5.b(1, 1, 1, 1);
        convIn5.k = 1;
        convIn5.l = 1;
        convIn5.u = 1;
        convIn5.o = 9008;
        convIn5.p = 9216;
        convIn5.q = 18224;
        convIn5.r = 32;
        convIn5.v_2 = "operation_Conv_in_0_5_M_M.float32";
        convIn5.d();
        f_2 maxPool2Node = this.nn;
        ArrayList maxPool2Inputs = e.b.a.a.a.W(maxPool2Node, maxPool2Out);
        e.c.b.d.b.b_2 maxPool2Operand = e.b.a.a.a.c(concat1Low);
        maxPool2Operand.a.addAll(maxPool2Inputs);
        maxPool2Operand.j = 0;
        maxPool2Operand.c(2, 2);
        maxPool2Operand.e = new int[]{2, 2};
        maxPool2Operand.f = v.b(0, 0, 0, 0);
        e.c.b.d.b maxPool2Op = e.b.a.a.a.d(maxPool2Operand, maxPool2Node, "createMaxPooling Start");
        d_2 maxPool2Kernel = new d_2(maxPool2Node.a_4, maxPool2Node.b, maxPool2Op);
        e.c.d.a.d("createMaxPooling End");
        e.b.a.a.a.d0(2, maxPool2Kernel, "operation_MaxP_0_2.float32", maxPool2Node.d);
        e.c.b.m.b convIn6 = this.nn.i();
        convIn6.d = maxPool2Out;
        convIn6.c.add(convIn6Out);
        convIn6.i = 3;
        convIn6.j = 3;
        convIn6.b(1, 1, 1, 1);
        convIn6.k = 1;
        convIn6.l = 1;
        convIn6.u = 1;
        convIn6.o = 18256;
        convIn6.p = 18432;
        convIn6.q = 36688;
        convIn6.r = 64;
        convIn6.v_2 = "operation_Conv_in_0_6_M_M.float32";
        convIn6.d();
        e.c.b.m.b convIn7 = this.nn.i();
        convIn7.d = convIn6Out;
        // Unlike the earlier encoder pairs, this output goes to its own slice, because no
        // concatenation exists at 18×32.
        convIn7.c.add(convIn7Out);
        convIn7.i = 3;
        convIn7.j = 3;
        convIn7.b(1, 1, 1, 1);
        convIn7.k = 1;
        convIn7.l = 1;
        convIn7.u = 1;
        convIn7.o = 36752;
        convIn7.p = 36864;
        convIn7.q = 73616;
        convIn7.r = 64;
        convIn7.v_2 = "operation_Conv_in_0_7_M_M.float32";
        convIn7.d();
        f_2 maxPool3Node = this.nn;
        ArrayList maxPool3Inputs = e.b.a.a.a.W(maxPool3Node, maxPool3Out);
        e.c.b.d.b.b_2 maxPool3Operand = e.b.a.a.a.c(convIn7Out);
        maxPool3Operand.a.addAll(maxPool3Inputs);
        maxPool3Operand.j = 0;
        maxPool3Operand.c(2, 2);
        maxPool3Operand.e = new int[]{2, 2};
        maxPool3Operand.f = v.b(0, 0, 0, 0);
        e.c.b.d.b maxPool3Op = e.b.a.a.a.d(maxPool3Operand, maxPool3Node, "createMaxPooling Start");
        d_2 maxPool3Kernel = new d_2(maxPool3Node.a_4, maxPool3Node.b, maxPool3Op);
        e.c.d.a.d("createMaxPooling End");
        e.b.a.a.a.d0(2, maxPool3Kernel, "operation_MaxP_0_3.float32", maxPool3Node.d);
        e.c.b.m.b convInter0 = this.nn.i();
        convInter0.d = maxPool3Out;
        convInter0.c.add(convInter0Out);
        convInter0.i = 3;
        convInter0.j = 3;
        convInter0.b(1, 1, 1, 1);
        convInter0.k = 1;
        convInter0.l = 1;
        convInter0.u = 1;
        convInter0.o = 73680;
        // p = 3·3·64·96 = 55296, and q = 73680 + 55296 = 128976. The next o is 128976 + 96 =
        // 129072.
        convInter0.p = 55296;
        convInter0.q = 128976;
        convInter0.r = 96;
        convInter0.v_2 = "operation_Conv_inter_0_0_M_M.float32";
        convInter0.d();
        e.c.b.m.b convInter1 = this.nn.i();
        convInter1.d = convInter0Out;
        convInter1.c.add(convInter1Out);
        convInter1.i = 3;
        convInter1.j = 3;
        convInter1.b(1, 1, 1, 1);
        convInter1.k = 1;
        convInter1.l = 1;
        convInter1.u = 1;
        convInter1.o = 129072;
        convInter1.p = 82944;
        convInter1.q = 212016;
        convInter1.r = 96;
        convInter1.v_2 = "operation_Conv_inter_0_1_M_M.float32";
        convInter1.d();
        f_2 upSample0Node = this.nn;
        ArrayList upSample0Inputs = e.b.a.a.a.W(upSample0Node, upSample0Out);
        e.c.b.d.b.b_2 upSample0Operand = e.b.a.a.a.c(convInter1Out);
        // The 2, 2 arguments double the height and width: convInter1Out at 9×16 becomes
        // upSample0Out at 18×32.
        e.c.b.d.b upSample0Op = e.b.a.a.a.e(upSample0Operand.a, upSample0Inputs, upSample0Operand, 2, 2);
        Objects.requireNonNull(upSample0Node);
        e.c.d.a.d("create UnPooling START");
        e.c.b.e.f_2 upSample0Kernel = new e.c.b.e.f_2(upSample0Node.a_4, upSample0Node.b, upSample0Op);
        e.c.d.a.d("create UnPooling END");
        e.b.a.a.a.f0(2, upSample0Kernel, "operation_UpS_0_0.float32", upSample0Node.d);
        e.c.b.m.b convOut0 = this.nn.i();
        convOut0.d = upSample0Out;
        convOut0.c.add(convOut0Out);
        convOut0.i = 3;
        convOut0.j = 3;
        convOut0.b(1, 1, 1, 1);
        convOut0.k = 1;
        convOut0.l = 1;
        convOut0.u = 1;
        convOut0.o = 212112;
        // The input has 96 channels and the output 64: 3·3·96·64 = 55296, and the next o is 267408
        // + 64 = 267472.
        convOut0.p = 55296;
        convOut0.q = 267408;
        convOut0.r = 64;
        convOut0.v_2 = "operation_Conv_out_0_0_M_M.float32";
        convOut0.d();
        e.c.b.m.b convOut1 = this.nn.i();
        convOut1.d = convOut0Out;
        convOut1.c.add(convOut1Out);
        convOut1.i = 3;
        convOut1.j = 3;
        convOut1.b(1, 1, 1, 1);
        convOut1.k = 1;
        convOut1.l = 1;
        convOut1.u = 1;
        convOut1.o = 267472;
        convOut1.p = 36864;
        convOut1.q = 304336;
        convOut1.r = 64;
        convOut1.v_2 = "operation_Conv_out_0_1_M_M.float32";
        convOut1.d();
        f_2 upSample1Node = this.nn;
        ArrayList upSample1Inputs = e.b.a.a.a.W(upSample1Node, upSample1Out);
        e.c.b.d.b.b_2 upSample1Operand = e.b.a.a.a.c(convOut1Out);
        e.c.b.d.b upSample1Op = e.b.a.a.a.e(upSample1Operand.a, upSample1Inputs, upSample1Operand, 2, 2);
        Objects.requireNonNull(upSample1Node);
        e.c.d.a.d("create UnPooling START");
        e.c.b.e.f_2 upSample1Kernel = new e.c.b.e.f_2(upSample1Node.a_4, upSample1Node.b, upSample1Op);
        e.c.d.a.d("create UnPooling END");
        e.b.a.a.a.f0(2, upSample1Kernel, "operation_UpS_0_1.float32", upSample1Node.d);
        e.c.b.m.b convOut2 = this.nn.i();
        convOut2.d = upSample1Out;
        // Fills the high half of concat1, next to the convIn5 output in the low half. convOut3
        // then reads all 64 channels at once.
        convOut2.c.add(concat1High);
        convOut2.i = 3;
        convOut2.j = 3;
        convOut2.b(1, 1, 1, 1);
        convOut2.k = 1;
        convOut2.l = 1;
        convOut2.u = 1;
        convOut2.o = 304400;
        convOut2.p = 18432;
        convOut2.q = 322832;
        convOut2.r = 32;
        convOut2.v_2 = "operation_Conv_out_0_2_M_M.float32";
        convOut2.d();
        e.c.b.m.b convOut3 = this.nn.i();
        // Reads the full 64-channel concat1, so p = 3·3·64·32 = 18432.
        convOut3.d = concat1;
        convOut3.c.add(convOut3Out);
        convOut3.i = 3;
        convOut3.j = 3;
        convOut3.b(1, 1, 1, 1);
        convOut3.k = 1;
        convOut3.l = 1;
        convOut3.u = 1;
        convOut3.o = 322864;
        convOut3.p = 18432;
        convOut3.q = 341296;
        convOut3.r = 32;
        convOut3.v_2 = "operation_Conv_out_0_3_M_M.float32";
        convOut3.d();
        f_2 upSample2Node = this.nn;
        ArrayList upSample2Inputs = e.b.a.a.a.W(upSample2Node, upSample2Out);
        e.c.b.d.b.b_2 upSample2Operand = e.b.a.a.a.c(convOut3Out);
        e.c.b.d.b upSample2Op = e.b.a.a.a.e(upSample2Operand.a, upSample2Inputs, upSample2Operand, 2, 2);
        Objects.requireNonNull(upSample2Node);
        e.c.d.a.d("create UnPooling START");
        e.c.b.e.f_2 upSample2Kernel = new e.c.b.e.f_2(upSample2Node.a_4, upSample2Node.b, upSample2Op);
        e.c.d.a.d("create UnPooling END");
        e.b.a.a.a.f0(2, upSample2Kernel, "operation_UpS_0_2.float32", upSample2Node.d);
        e.c.b.m.b convOut4 = this.nn.i();
        convOut4.d = upSample2Out;
        // Completes concat2 with its high half. p = 3·3·32·16 = 4608.
        convOut4.c.add(concat2High);
        convOut4.i = 3;
        convOut4.j = 3;
        convOut4.b(1, 1, 1, 1);
        convOut4.k = 1;
        convOut4.l = 1;
        convOut4.u = 1;
        convOut4.o = 341328;
        convOut4.p = 4608;
        convOut4.q = 345936;
        convOut4.r = 16;
        convOut4.v_2 = "operation_Conv_out_0_4_M_M.float32";
        convOut4.d();
        e.c.b.m.b convOut5 = this.nn.i();
        // Reads all 32 channels of concat2, from the convIn3 half and the convOut4 half.
        convOut5.d = concat2;
        convOut5.c.add(convOut5Out);
        convOut5.i = 3;
        convOut5.j = 3;
        convOut5.b(1, 1, 1, 1);
        convOut5.k = 1;
        convOut5.l = 1;
        convOut5.u = 1;
        convOut5.o = 345952;
        convOut5.p = 4608;
        convOut5.q = 350560;
        convOut5.r = 16;
        convOut5.v_2 = "operation_Conv_out_0_5_M_M.float32";
        convOut5.d();
        f_2 upSample3Node = this.nn;
        ArrayList upSample3Inputs = e.b.a.a.a.W(upSample3Node, upSample3Out);
        e.c.b.d.b.b_2 upSample3Operand = e.b.a.a.a.c(convOut5Out);
        e.c.b.d.b upSample3Op = e.b.a.a.a.e(upSample3Operand.a, upSample3Inputs, upSample3Operand, 2, 2);
        Objects.requireNonNull(upSample3Node);
        e.c.d.a.d("create UnPooling START");
        e.c.b.e.f_2 upSample3Kernel = new e.c.b.e.f_2(upSample3Node.a_4, upSample3Node.b, upSample3Op);
        e.c.d.a.d("create UnPooling END");
        e.b.a.a.a.f0(2, upSample3Kernel, "operation_UpS_0_3.float32", upSample3Node.d);
        e.c.b.m.b convOut6 = this.nn.i();
        convOut6.d = upSample3Out;
        convOut6.c.add(concat3High);
        convOut6.i = 3;
        convOut6.j = 3;
        convOut6.b(1, 1, 1, 1);
        convOut6.k = 1;
        convOut6.l = 1;
        convOut6.u = 1;
        // These pairs carry the same arithmetic as o, p and q, r above. 350576 = 350560 + 16, 1152
        // = 3·3·16·8, and 351728 = 350576 + 1152, followed by 8 output channels.
        convOut6.g(350576, 1152);
        convOut6.e(351728, 8);
        convOut6.v_2 = "operation_Conv_out_0_6_M_M.float32";
        convOut6.d();
        // Reads the whole 16-channel concat3, made of the convIn1 half and the convOut6 half. The
        // offsets continue at 351728 + 8 = 351736.
        e.c.b.m.b convOut7 = e.b.a.a.a.f(this.nn, concat3, convOut7Out, 3, 3);
        convOut7.b(1, 1, 1, 1);
        convOut7.f(1, 1);
        convOut7.a(1);
        convOut7.g(351736, 1152);
        convOut7.e(352888, 8);
        convOut7.c("operation_Conv_out_0_7_M_M.float32");
        convOut7.d();
        // Reduces 8 channels to 4: 3·3·8·4 = 288, and 352896 + 288 = 353184. Four more values
        // follow, so the last layer ends at 353188.
        e.c.b.m.b preOutputConv = e.b.a.a.a.f(this.nn, convOut7Out, preOutput, 3, 3);
        preOutputConv.b(1, 1, 1, 1);
        preOutputConv.f(1, 1);
        preOutputConv.g(352896, 288);
        preOutputConv.e(353184, 4);
        preOutputConv.c("operation_pre_output.float32");
        preOutputConv.d();
        // Takes the 4-channel preOutput and writes the 1-channel output slice at offset 147456,
        // passing 0. This is the final step, and it closes the chain that began with the input
        // operation.
        e_2 outputOperation = this.nn.l();
        outputOperation.a(preOutput);
        outputOperation.b(output, 0);
        outputOperation.c("operation_OUTPUT.float32");
        outputOperation.d();
    }

    /**
     * Matches the width, the last shape argument, of input and output.
     */
    public int getInputSizeX() {
        return 256;
    }

    /**
     * Matches the height, 144, used for input and output.
     */
    public int getInputSizeY() {
        return 144;
    }

    /**
     * Matches the single channel of the output tensor.
     */
    public int getMaskChannel() {
        return 1;
    }
}
